/*
 * Lists the vendor names returned for the logged-in user and, when one is tapped, stores the
 * choice and opens the dashboard. onCreate sizes the labels from the stored FONT_SIZE and calls
 * loadCompany, which starts an AsyncFetch. The task shows a progress dialog as soon as it is built
 * and fetches the XML off the UI thread. Back on the UI thread, it splits the VENDORNAME and
 * TEMPID texts into two arrays in the same order and hands them to buttongen, which binds the
 * list, the tap handler and the search filter. Refresh repeats the fetch, and back or logout asks
 * for confirmation before returning to Login.
 */
package com.brinovio.mobile.Parkson;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CompanyActivity extends Activity {

	/**
	 * Replaced on every load; the search watcher reads this field each time text changes, so it
	 * always filters the adapter that is currently bound.
	 */
	MyAdapter adapter;
	public ListView combody;
	/**
	 * Shared with AsyncFetch, which shows it in its constructor and dismisses it in onPostExecute.
	 */
	public ProgressDialog dialog;
	public LocalStorage localStorage;
	public EditText inputSearch;

	public WebserviceCall webserviceCall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because the platform rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.company_option);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Hides the navigation bar; the system clears this flag on the user's next touch, so the
		// bar can come back.
		getWindow()
				.getDecorView()
				.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		combody = (ListView) findViewById(R.id.listView1);
		localStorage = new LocalStorage(CompanyActivity.this);

		webserviceCall = new WebserviceCall();

		inputSearch = (EditText) findViewById(R.id.etsearch);
		TextView label = (TextView) findViewById(R.id.label);
		// Sized in scaled pixels from FONT_SIZE, which Login sets to 20 when it reads 0 and which
		// its font picker can change; a change shows only when this screen is next created.
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				localStorage.readInt("FONT_SIZE"));
		
		TextView title = (TextView) findViewById(R.id.textView1);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				localStorage.readInt("FONT_SIZE"));

		
		loadCompany(); 
	}

	/**
	 * Dispatches by view id: the refresh id reloads the list, the logout id asks for confirmation,
	 * and any other id does nothing.
	 */
	public void ButtonOnClick(View v) {
		switch (v.getId()) {
		case R.id.comref:
			loadCompany();
			break;
		case R.id.comlog:
			logoutConfirm("Are you sure you want to logout?", "");
			break;
		}

	}

	@Override
	public void onBackPressed() {
		logoutConfirm("Are you sure you want to logout?", "");
	}

	// /////////////////////////////////////////
	// GENERATE company
	// /////////////////////////////////////////
	public void loadCompany() {
		// A new task is needed on each call, because an AsyncTask instance can run only once.
		new AsyncFetch("GetVendorListXML").execute();
	}

	/**
	 * Expects the name at position i in data and the id at position i in tempid to belong to the
	 * same vendor, as onPostExecute builds them.
	 */
	public void buttongen(List<String> data, final String[] tempid) {
		adapter = new MyAdapter(this, data);
		combody.setAdapter(adapter);

		combody.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				TextView t = (TextView) arg1.findViewById(R.id.comid);
				if (t.getText().length() == 0)
					return; // the blank row of an empty or failed list names no supplier
				// Stores the first six characters of the tapped row's text as curVendor, so every
				// non-blank row is expected to hold at least six characters.
				localStorage.write("curVendor",
						t.getText().toString().substring(0, 6));
				// the row's place in the unfiltered list, since the search box may have filtered it
				localStorage.write("Temp_ID", tempid[data.indexOf(t.getText().toString())]);
				goToDashBoard();
			}
		});

		inputSearch.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// The filter runs asynchronously, so the list updates shortly after each keystroke
				// rather than inside this call.
				adapter.getFilter().filter(cs);
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) { }
			
			@Override
			public void afterTextChanged(Editable arg0) {}
		});
	}

	// /////////////////////////////////////////
	// GO TO DASHBOARD
	// /////////////////////////////////////////
	public void goToDashBoard() {
		Intent intent = new Intent(CompanyActivity.this,
				DashboardActivity.class);
		// If the dashboard is already in the task, the activities above it are finished and it is
		// brought to the front instead of being stacked again.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	// /////////////////////////////////////////
	// COMPANY POP ALERT
	// /////////////////////////////////////////
	public void logoutConfirm(String title, String message) {
		AlertDialog.Builder alert = new AlertDialog.Builder(
				CompanyActivity.this);
		alert.setMessage(title);
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				Intent intent = new Intent(CompanyActivity.this, Login.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Closes this screen before opening Login, so back from Login cannot return to the
				// vendor list.
				finish();
				startActivity(intent);
			}
		});
		alert.setNegativeButton("Back", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		alert.create().show();
	}

	// ///////////////////////////////////////////////////
	// DYNAMIC CONNECT TO VENDOR LIST XML WEB SERVICE
	// //////////////////////////////////////////////////
	public class AsyncFetch extends AsyncTask<String, String, String> {
		String method;
		/**
		 * Filled by doInBackground and read by onPostExecute; it stays empty if the method does
		 * not match, and the parser then yields no texts.
		 */
		String aResponse = "";

		public AsyncFetch(String method) {
			this.method = method;
			// Shown in the constructor, so it appears on the thread that builds the task, which is
			// the UI thread when it is started from loadCompany.
			dialog = ProgressDialog.show(CompanyActivity.this, "",
					"Loading. Please wait...", true);
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			WebserviceCall webservice = new WebserviceCall();
			if (method == "GetVendorListXML") {
				aResponse = webservice.GetVendor3ParameterResponseXML(
						"GetVendorListXML",
						localStorage.readString("userId"),
						"MOBILE_API_KEY_PLACEHOLDER");
			}

			// The reply travels in aResponse rather than in the return value, so results is always
			// null in onPostExecute.
			return null;
		}

		@Override
		public void onPostExecute(String results) {
			super.onPostExecute(results);
			dialog.dismiss();
			String company = parseXMLForTag(aResponse, "VENDORNAME");
			String TempID = parseXMLForTag(aResponse, "TEMPID");
			Log.i("LOG_TAG", "" + aResponse);
			// Given "A>B>", split gives ["A","B"] because it drops trailing empty strings; an
			// empty reply gives [""], which is one blank row.
			String[] mydata = company.split(">");
			List<String> listString = new ArrayList<String>();

			for (int i = 0; i < mydata.length; i++) {
				listString.add(mydata[i]);

			}

			// TEMPID texts are split the same way, so index i lines up with vendor i as long as
			// the reply has one TEMPID per VENDORNAME.
			String[] TemID = TempID.split(">");
			buttongen(listString, TemID); // call buttongen with the string list
		}
	}

	// ////////////////////////////////////
	// COLLECT TAG TEXTS, EACH FOLLOWED BY ">"
	// ///////////////////////////////////
	public static String parseXMLForTag(String xml, String tag) {

		// Walks the pull-parser events. A start tag named tag arms foundTag, and the next text
		// event appends that text plus ">" and disarms it, so
		// <R><VENDORNAME>A</VENDORNAME><VENDORNAME>B</VENDORNAME></R> yields "A>B>". While armed,
		// any other tags met are appended as "<x>" or "</x>".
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
						// This break leaves only the switch; parser.next() below still advances
						// the loop.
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
			// Any parse error or null input lands in the catch below instead of reaching the
			// caller.
			return tagContents.toString();
		} catch (Exception e) {
		}

		// no XML (the service was not reached): no texts, so onPostExecute can still split it
		return "";
	}

}
