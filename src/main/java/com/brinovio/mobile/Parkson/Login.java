/*
 * Collects a user name, password and key code, checks them with the login web service and routes
 * to the next screen. onCreate restores remembered credentials, copies the bundled graphs assets
 * to external storage and records those paths. The login button, or Enter on the password field,
 * runs AsyncLogin once all three fields are non-empty. AsyncLogin parses LOGINSTATUS, USERID and
 * USERROLE from the reply; on success, loginSucces stores the session values and opens
 * CompanyActivity or DashboardActivity depending on the key code. The options menu opens a number
 * picker that stores FONT_SIZE, which other screens read when they size text.
 */
package com.brinovio.mobile.Parkson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

@SuppressLint("NewApi")
public class Login extends Activity {
	/**
	 * The device's ANDROID_ID, read at the end of onCreate and sent with every login request.
	 */
	public String uid;
	// Create layout objects
	LayoutInflater inflater;
	View layout;
	CheckBox remember;

	// Type Object
	public int exit = 0;
	TextView errMsg;
	EditText user;
	EditText pass;
	EditText keycode;
	TextView Logo;
	/**
	 * Shown in AsyncLogin.onPreExecute and dismissed in its onPostExecute.
	 */
	ProgressDialog dialog;
	LocalStorage localStorage;
	TextView netText;
	TextView toasterText;

	// ///////////////////////////////////////
	// create folder and source folder path
	// ///////////////////////////////////////
	public String folderPath = Environment.getExternalStorageDirectory()
			+ "/Android/Parkson/";
	/**
	 * CopyAssets writes each file into this folder, so the folder must already exist; the mkdirs
	 * call in onCreate creates it.
	 */
	public String sourcePath = Environment.getExternalStorageDirectory()
			+ "/Android/Parkson/src/";

	// ////////////////////////////////////////
	// ONCREATE 
	// ////////////////////////////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		localStorage = new LocalStorage(this);
		remember = (CheckBox) findViewById(R.id.checkBox1);

		netText = (TextView) findViewById(R.id.netText);
		netText.setTypeface(fontStyle(3));

		user = (EditText) findViewById(R.id.username);
		pass = (EditText) findViewById(R.id.password);
		keycode = (EditText) findViewById(R.id.companypassword);
	
		// A stored size of 0 is replaced by 20, so screens that size text from FONT_SIZE get a
		// usable size on first use.
		if(localStorage.readInt("FONT_SIZE")==0){
			localStorage.write("FONT_SIZE",20);
		}
		
		 pass.setOnKeyListener(new View.OnKeyListener() {
				
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {

			        // Acts only on key-down, so one Enter press starts a single login rather than
			        // one for the down event and one for the up event.
			        if(event.getAction() == KeyEvent.ACTION_DOWN){
			            switch (keyCode) {
			                case KeyEvent.KEYCODE_ENTER:
			                	if(user.getText().toString().matches("") ||
									pass.getText().toString().matches("") ||
									keycode.getText().toString().matches("")){
									customToast("Complete all fields.");
									// Returning true consumes Enter, so the field does not also
									// handle the key.
									return true;
								}
								else
								{
									isNetworkAvailable();
									 new AsyncLogin("VerifyLoginV1").execute();	
								}
			                    return true;
			                default:
			                    break;
			            }
			        }
			        return false;
			}});
			

		user.setTypeface(fontStyle(3));
		pass.setTypeface(fontStyle(3));
		keycode.setTypeface(fontStyle(3));

		Button btnLogin = (Button) findViewById(R.id.login);
		btnLogin.setTypeface(fontStyle(3));

		Button btnDemo = (Button) findViewById(R.id.demo);
		btnDemo.setTypeface(fontStyle(3));
		// The demo button is hidden, so the demo case in ButtonOnClick is reached only if it is
		// shown again.
		btnDemo.setVisibility(View.GONE);
		// ///////////////////////////////////////////////
		// CREATE DIRECTORY PATH COMMANDS
		// ///////////////////////////////////////////////
		File file = new File(sourcePath);
		// On first run mkdirs creates every missing level of the path at once; the two paths are
		// written again just below on every launch, whether or not the folders were created.
		if (!file.exists()) {
			if (file.mkdirs()) {
				Log.d("MyTag", "Successfully created folders");
				CopyAssets();
				customToast("file created");
				localStorage.write("path1", folderPath);
				localStorage.write("path2", sourcePath);
			}
		}
		localStorage.write("path1", folderPath);
		localStorage.write("path2", sourcePath);

		// ///////////////////////////////////////
		// ENABLE DISABLE SAVE PASSWORD FIELD
		// ///////////////////////////////////////
		CopyAssets();

		// Credentials are restored only when the box was ticked at the last successful login;
		// otherwise loginSucces stored an empty password.
		boolean checkBoxValue = localStorage.readBoolean("CheckBox_Value");

		if (checkBoxValue == true) {
			remember.setChecked(true);
			user.setText(localStorage.readString("user"));
			pass.setText(localStorage.readString("pass"));
			keycode.setText(localStorage.readString("keycode"));
		} else {
			remember.setChecked(false);
		}

		isNetworkAvailable();
		// Read at the end of onCreate, before any login can start, so uid is set when AsyncLogin
		// sends it.
		uid = Settings.Secure.getString(getBaseContext().getContentResolver(),
                Settings.Secure.ANDROID_ID); 
	}

	/**
	 * Left empty, so the back key does nothing on the login screen.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Loads one of three bundled fonts by number, creating a new Typeface from assets on each
	 * call; any other number returns null.
	 */
	public Typeface fontStyle(int theme) {
		Typeface rettf = null;
		switch (theme) {
		case 1:
			rettf = Typeface
					.createFromAsset(getAssets(), "Existence-StencilLight.otf");
			break;
		case 2:
			rettf = Typeface
					.createFromAsset(getAssets(), "RawengulkSans-094.otf");
			break;
		case 3:
			rettf = Typeface
					.createFromAsset(getAssets(), "myriadpro-regular.otf");
			break;

		}
		return rettf;
	}

	// ///////////////////////////////////////
	// BUTTON ACTIONS
	// ///////////////////////////////////////
	public void ButtonOnClick(View v) {

		switch (v.getId()) {
		case R.id.login:
			// Hides the keyboard and clears focus before validation, so the toast or progress
			// dialog is not covered.
			cleartext();

			// matches("") is true only for empty text, so a field holding just spaces passes this
			// check.
			if (user.getText().toString().matches("")
					|| pass.getText().toString().matches("")
					|| keycode.getText().toString().matches("")) {
				customToast("Complete all fields.");
			} else {
				isNetworkAvailable();
				 new AsyncLogin("VerifyLoginV1").execute();
			}
			break;

		case R.id.demo:
			user.setText("sysadmin");
			pass.setText("YOUR_DEMO_PASSWORD");
			keycode.setText("YOUR_DEMO_KEYCODE");
			break;
		}
	}

	

	// //////////////////////////////////////
	// QUICK LITTLE POPUP MESSAGES
	// //////////////////////////////////////
	public void customToast(String message) {

		// Builds the toast view by hand: white size-20 text on black, shown for the long duration
		// at the bottom, 10 px above the edge.
		LinearLayout layout = new LinearLayout(this);
		layout.setBackgroundColor(Color.BLACK);
		// let's create the TextView programatically
		TextView tv = new TextView(this);
		tv.setTextSize(20);

		// here you can set the padding of the text
		tv.setPadding(20, 20, 20, 20);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.WHITE);

		tv.setTypeface(fontStyle(3));
		tv.setText(message);

		layout.addView(tv);

		Toast toast = new Toast(this);

		toast.setView(layout);
		// give the Toast a length
		toast.setDuration(Toast.LENGTH_LONG);

		// parameters for the gravity: the position on the screen
		toast.setGravity(Gravity.BOTTOM, 0, 10);
		// show it up!
		toast.show();

	}

	// ////////////////////////////////////////////////////////
	// CLEAR KEYBOARD
	// ////////////////////////////////////////////////////////
	public void cleartext() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(pass.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(user.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(keycode.getWindowToken(), 0);

		user.clearFocus();
		pass.clearFocus();
		keycode.clearFocus();
	}

	// ////////////////////////////////////////////////////////
	// CLEAR ALL TEXT
	// ////////////////////////////////////////////////////////
	public void emptyText() {
		user.setText("");
		pass.setText("");
		keycode.setText("");
	}

	// ////////////////////////////////////////////////////////
	// LOCAL STORAGE FUNCTION
	// ////////////////////////////////////////////////////////
	public void loginSucces() {
		// Saves the box state, so the next launch knows whether to refill the fields.
		if (remember.isChecked()) {
			localStorage.write("CheckBox_Value", true);
		} else {
			localStorage.write("CheckBox_Value", false);
		}

		localStorage.write("user", user.getText().toString());
		// the dashboard reads the key code on every login; the fields are refilled only when remembered
		localStorage.write("keycode", keycode.getText().toString());
		if (remember.isChecked()) {
			localStorage.write("pass", pass.getText().toString());
		} else {
			localStorage.write("pass", "");
		}

		// Upper-casing makes the match ignore case, so "parkson" or "xHlpd" also go to the vendor
		// list; every other key code goes straight to the dashboard. finish removes Login from the
		// stack in both branches.
		if (keycode.getText().toString()
				.toUpperCase(Locale.getDefault()).contains("PARKSON") || 
				keycode.getText().toString()
				.toUpperCase(Locale.getDefault()).contains("HLPD") ) {
			Intent intent = new Intent(this, CompanyActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(this, DashboardActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}

	}

	// ////////////////////////////////////////////////////////
	// NETWORK CHECKING
	// ////////////////////////////////////////////////////////
	public void isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();

		// getActiveNetworkInfo returns null when no network is active. This check only shows or
		// hides netText; callers still start the login task afterwards.
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			netText.setVisibility(View.INVISIBLE);
		} else {
			netText.setVisibility(View.VISIBLE);
			netText.setText(R.string.Internet);
		}
	}

	// ////////////////////////////////////////////////////////
	// COPIES FILES IN ASSETS TO A NEW PATH
	// ////////////////////////////////////////////////////////
	private void CopyAssets() {
		AssetManager assetManager = getAssets();
		String files[] = null;
		try {
			// Each file in the graphs asset folder is copied under the same name into sourcePath,
			// overwriting any earlier copy.
			files = assetManager.list("graphs");
		} catch (IOException e) {
		}
		for (String filename : files) {
			InputStream in = null;
			OutputStream out = null;
			try {
				in = assetManager.open("graphs/" + filename);
				out = new FileOutputStream(sourcePath + filename);

				copyFile(in, out);
				// The streams are set to null after a normal close, so the finally block does not
				// close them a second time.
				in.close();
				in = null;
				out.flush();
				out.close();
				out = null;
			} catch (Exception e) {
			} finally {
				// A failure on one file is swallowed here and in the catch above, and the loop
				// goes on to the next file.
				try {
					if (in != null)
						in.close();
					if (out != null)
						out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private void copyFile(InputStream in, OutputStream out) throws IOException {
		// Copies in 1024-byte chunks and writes only the count read, so a 2500-byte file is
		// written as 1024, 1024 and 452 bytes; read returns -1 at the end.
		byte[] buffer = new byte[1024];
		int read;

		while ((read = in.read(buffer)) != -1) {

			out.write(buffer, 0, read);
		}
	}

	// ///////////////////////////////////////////////////
	// DYNAMIC CONNECT TO VERIFY WEB SERVICE
	// //////////////////////////////////////////////////
	public class AsyncLogin extends AsyncTask<String, String, String> {
		String method;
		/**
		 * Written in doInBackground and read in onPostExecute; it stays empty if the method does
		 * not match.
		 */
		String aResponse = "";

		public AsyncLogin(String method) {
			this.method = method;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// The dialog is shown on the UI thread before the background call starts.
			dialog = ProgressDialog.show(Login.this, "", "Loading. Please wait...", true);
		}

		@Override
		protected String doInBackground(String... arg0) {
			WebserviceCall webservice = new WebserviceCall();
			if (method == "VerifyLoginV1") {
				// Sends the three field texts, a key constant and the device id; the raw reply
				// string is kept in aResponse.
				aResponse = webservice.VerifyLogin("VerifyLoginV1", user
						.getText().toString(), pass.getText()
						.toString(), keycode.getText()
						.toString(), "MOBILE_API_KEY_PLACEHOLDER",uid);
			}
			return null;
		}

		@Override
		public void onPostExecute(String results) {
			super.onPostExecute(results);
			dialog.dismiss();
			// parseXMLForTag ends each match with ">", and removing it leaves the plain text, so
			// "1>" becomes "1"; two matching tags giving "1>1>" would become "11".
			String loginstatus = parseXMLForTag(aResponse, "LOGINSTATUS").replace(
					">", "");
			String UserID = parseXMLForTag(aResponse, "USERID").replace(">", "");
			String Userrole = parseXMLForTag(aResponse, "USERROLE").replace(">", "");
			
			Log.e("log", ""+ loginstatus);
			Log.e("log", ""+ UserID);
			Log.e("log", ""+ Userrole);
			// A reply of exactly "1" is not XML, so the parsed values are empty; this branch shows
			// netText and clears all three fields.
			if ("1".equals(aResponse))
			{
				netText.setVisibility(View.VISIBLE);
				emptyText();
			} else {
				// Otherwise LOGINSTATUS must read exactly "1"; an empty or any other status shows
				// the error toast and stores nothing.
				if (loginstatus.equals("1")) {
					localStorage.write("userId", UserID);
					localStorage.write("userRole", Userrole);
					loginSucces();
				} else {
					customToast("Invalid username and password");
				}
			}
		}
	}

	// ////////////////////////////////////
	// COLLECT TAG TEXTS, EACH FOLLOWED BY ">"
	// ///////////////////////////////////
	public static String parseXMLForTag(String xml, String tag) {

		// Same event walk as the vendor list uses: a match arms foundTag, and the next text is
		// appended with a trailing ">", so <R><USERID>42</USERID></R> gives "42>".
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(xml));

			boolean foundTag = false;
			StringBuilder tagContents = new StringBuilder();

			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {

				case XmlPullParser.START_TAG:

					if (parser.getName().equals(tag)) {
						foundTag = true;
						break;
					}

					if (foundTag)
						tagContents.append("<" + parser.getName() + ">");

					break;

				case XmlPullParser.TEXT:

					if (foundTag) {
						tagContents.append(parser.getText() + ">");
						foundTag = false;
					}

					break;

				case XmlPullParser.END_TAG:

					if (!parser.getName().equals(tag) && foundTag) {
						tagContents.append("</" + parser.getName() + ">");
					}

					break;
				}
				eventType = parser.next();
			}
			return tagContents.toString();
		} catch (Exception e) {
		}

		// no XML (the service was not reached): no texts, so onPostExecute still reaches its check for "1"
		return "";
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// The inflated items are kept, and the call defers to the framework for its return value.
		return super.onCreateOptionsMenu(menu);
	}

	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Intent intentSettings = new Intent(Intent.ACTION_VIEW);
		intentSettings.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		boolean retval;
		switch (item.getItemId()) {
		
		// The settings item opens the font picker; any other item is passed to the framework.
		case R.id.action_settings:
			fontSize();
			retval = true;
			break;
		default:
			retval = super.onOptionsItemSelected(item);
			break;
		}

		return retval;
	}

	@SuppressLint("NewApi") private void fontSize(){
		// Every range starts at 11; the maximum depends on screen size: small 18, normal 22, large
		// 25, and xlarge or unknown sizes 30.
		final NumberPicker numpick = new NumberPicker(this);
		
		if(getSizeName(this).equals("small")){
			numpick.setMinValue(11);
			numpick.setMaxValue(18);
		}else if(getSizeName(this).equals("normal")){
			numpick.setMinValue(11);
			numpick.setMaxValue(22);
		}else if(getSizeName(this).equals("large")){
			numpick.setMinValue(11);
			numpick.setMaxValue(25);
		}else if(getSizeName(this).equals("xlarge")){
			numpick.setMinValue(11);
			numpick.setMaxValue(30);
		}else{
			numpick.setMinValue(11);
			numpick.setMaxValue(30);
		}
		
		// Keeps the picker's text field from taking focus, so no keyboard appears and the value
		// changes only by scrolling.
		numpick.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		
		AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
        dlgAlert.setTitle("Change Font-Size");    
        dlgAlert.setView(numpick);
        

        dlgAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            	// Saved only on OK, and cancelling leaves FONT_SIZE as it was. CompanyActivity
            	// reads it in onCreate and ItemAdapter reads it on each row bind, so those screens
            	// show a new size the next time they read it.
            	localStorage.write("FONT_SIZE",numpick.getValue());
            }
        });
        dlgAlert.setCancelable(true); 
        dlgAlert.create().show();
	}
	
	private static String getSizeName(Context context) {
	    int screenLayout = context.getResources().getConfiguration().screenLayout;
	 
	    // The mask keeps only the size bits of screenLayout and drops the other layout flags, so
	    // the switch can compare against the size constants.
	    screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;
	 
	    switch (screenLayout) {
	        case Configuration.SCREENLAYOUT_SIZE_SMALL:
	            return "small";
	        case Configuration.SCREENLAYOUT_SIZE_NORMAL:
	            return "normal";
	        case Configuration.SCREENLAYOUT_SIZE_LARGE:
	            return "large";
	        case Configuration.SCREENLAYOUT_SIZE_XLARGE:
	            return "xlarge";
	        default:
	            return "undefined";
	    }
	}


}
