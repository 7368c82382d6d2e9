/*
 * Drives a sales dashboard screen. onCreate wires the views and starts an AsyncFetch for the sales
 * summary. ButtonOnClick switches among four content areas through LayoutManager and starts
 * further fetches. Each AsyncFetch runs one web service call off the UI thread and keeps the raw
 * XML in the shared field aResponse. Its onPostExecute then cuts that XML with parseXMLForTag into
 * '>'-separated strings, splits them into parallel arrays, and renders them as lists or as chart
 * pages built from HTML templates and loaded into the WebView. The period and grouping buttons
 * re-render the cached summary from aResponse, and a tap on a weekly total row starts a Weekly
 * task whose result goes to updateUI.
 */
package com.brinovio.mobile.Parkson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * JavaScript is switched on for the chart WebView in onCreate, hence the lint suppression. The
 * activity is itself the click listener only for the eight period and grouping buttons that
 * onCreate registers; the menu and title-bar ids are handled by ButtonOnClick instead.
 */
@SuppressLint("SetJavaScriptEnabled")
public class DashboardActivity extends Activity implements View.OnClickListener {

	/**
	 * Created in onCreate and read almost everywhere, for keycode, user, userId, Temp_ID,
	 * curVendor, userRole, FONT_SIZE and the two chart paths, so every other method assumes
	 * onCreate has already run.
	 */
	public LocalStorage localStorage;
	Display ds;
	Animation trans;
	int buttonBack = 0;
	RelativeLayout MainDash, AboutLay;
	TextView totalDisp, totalTag, title, users;
	WebView chart;
	/**
	 * sourcePath is the folder holding the line, pie and bar HTML templates. filePath is a prefix
	 * that htmlWriter joins to the file name with no separator added, so it has to end in one. uid
	 * holds the device's ANDROID_ID, which is sent with ValidateUser.
	 */
	public  String sourcePath, filePath, uid;
	/**
	 * Width in pixels of the strip of the dashboard that stays on screen while a side menu is
	 * open: 35% of the screen width in portrait and 60% in landscape. side is the same value
	 * truncated to an int.
	 */
	double sideWidth;
	ListView lv;
	Button btnDaily, btnWTD, btnMTD, btnQTD, btnYTD, btnStore, btnBrand,
			btnComp, BtnRight, BtnLeft, btnComp1, btnStore1, btnBrand1;
	ScrollView ScrollMen;
	LinearLayout dashboard, sales, listlayout, listlayouttop, totalLayout;
	ListView listlayoutbottom;
	/**
	 * width is read once in onCreate; every slide distance and setX target is width - side.
	 */
	int width, side;
	WebSettings webset;
	ListView saleslistbottom;
	LinearLayout saleslistlayout;
	/**
	 * Raw XML from the latest Weekly task. It is written on that task's background thread and read
	 * in its onPostExecute.
	 */
	private String weeklyResponse;
	ProgressDialog dialog;
	/**
	 * Set to a no-results HTML fragment whenever updateAllSalesUI fails.
	 */
	String nodata="";
	/**
	 * Copy of the latest total weekly response, kept by both total weekly branches of
	 * onPostExecute.
	 */
	String bup_response;
	/**
	 * Date text of the weekly total row last tapped in updateTotalUI. updateUI takes its first ten
	 * characters for the header, so a tap must come before a Weekly result is shown.
	 */
	String selectedDate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title request just below must come before setContentView, or Android rejects it,
		// which is why the layout is set after it.
		super.onCreate(savedInstanceState);
		// remove the title bar and go fullscreen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dash_menu);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getDecorView();
		
		// A failure anywhere in this setup is only logged, so the fields after the failing step
		// stay null. Handlers that later touch them fail inside their own try blocks.
		try {

			localStorage = new LocalStorage(DashboardActivity.this);
			// get main display width to set the animation
			ds = getWindowManager().getDefaultDisplay();
			width = ds.getWidth();

			Display getOrient = getWindowManager().getDefaultDisplay();

			// detect orientation to set the animation
			if (getOrient.getWidth() < getOrient.getHeight()) {
				sideWidth = width * .35;
				side = (int) sideWidth;

			} else {
				sideWidth = width * .60;
				side = (int) sideWidth;
			}

			users = (TextView) findViewById(R.id.btnadmin);
			// A tap on the user label moves to CompanyActivity only when the keycode, upper-cased
			// and so matched without regard to case, contains one of the two markers. CLEAR_TOP
			// together with finish() takes this screen off the back stack; for any other keycode
			// the tap does nothing.
			users.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (localStorage.readString("keycode").toUpperCase()
							.contains("PARKSON")
							|| localStorage.readString("keycode")
									.toUpperCase(Locale.getDefault())
									.contains("HLPD")) {
						
						Intent i = new Intent(DashboardActivity.this,
								CompanyActivity.class);
						
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
					}
				}
			});

			AboutLay = (RelativeLayout) findViewById(R.id.about);
			// detect the scroll view that holds the menu list
			ScrollMen = (ScrollView) findViewById(R.id.menuscroll);
			// The menu list stays hidden until leftTransision opens it, and leftEndAnimation hides
			// it again once the menu is closed.
			ScrollMen.setVisibility(View.INVISIBLE);
			// detect the layout that holds the entire control and
			// animation
			MainDash = (RelativeLayout) findViewById(R.id.MainDashView);
			
			// set the default title
			title = (TextView) findViewById(R.id.textTitle);
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			// dashboard linear layout
			dashboard = (LinearLayout) findViewById(R.id.dashboard);
			dashboard.setVisibility(View.VISIBLE);
			sales = (LinearLayout) findViewById(R.id.saleslistlayout);
			// set default title
			title.setText("Dashboard");

			// Keycodes that pass this marker test are the vendor keycodes: they show the current
			// vendor under the user name and load the vendor summary, while all other keycodes
			// load the general one. The fetch starts before the views below are looked up, but its
			// onPostExecute is posted to this same UI thread, so it runs after onCreate returns
			// and those fields are already set.
			if (localStorage.readString("keycode").toUpperCase().contains("PARKSON")) {
				users.setText("   "+localStorage.readString("user")+"\n   "+localStorage.readString("keycode")+"-"+localStorage.readString("curVendor"));
				new AsyncFetch("GetVendorAllSalesSummaryXML").execute();
			} else{
				users.setText("   "+localStorage.readString("user")+"\n   "+localStorage.readString("keycode"));
				new AsyncFetch("GetAllSalesSummaryXML").execute();
			}
			
			// The chart WebView shows the line, pie and bar pages that htmlWriter writes; the
			// scripts in those pages need JavaScript, which is switched on just below.
			chart = (WebView) findViewById(R.id.Chart);
			chart.setVisibility(View.VISIBLE);
			webset = chart.getSettings();
			webset.setJavaScriptEnabled(true);
			// path1 is where the filled chart pages are written and path2 is where their templates
			// are read from.
			filePath = localStorage.readString("path1");
			sourcePath = localStorage.readString("path2");
			
			listlayout = (LinearLayout) findViewById(R.id.listlayout);
			listlayouttop = (LinearLayout) findViewById(R.id.listlayouttop);
			listlayoutbottom = (ListView) findViewById(R.id.listlayoutbottom);

			btnDaily = (Button) findViewById(R.id.btnDaily);
			btnDaily.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			btnWTD = (Button) findViewById(R.id.btnWTD);
			btnWTD.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			btnMTD = (Button) findViewById(R.id.btnMTD);
			btnMTD.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			btnQTD = (Button) findViewById(R.id.btnQTD);
			btnQTD.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			btnYTD = (Button) findViewById(R.id.btnYTD);
			btnYTD.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			btnStore = (Button) findViewById(R.id.btnStore);
			btnStore.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			btnBrand = (Button) findViewById(R.id.btnBrand);
			btnBrand.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			btnComp = (Button) findViewById(R.id.btnComp);
			btnComp.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			// get device id
			uid = Settings.Secure.getString(getBaseContext().getContentResolver(),
					Settings.Secure.ANDROID_ID);
			// set onclick event
			btnDaily.setOnClickListener(this);
			btnWTD.setOnClickListener(this);
			btnMTD.setOnClickListener(this);
			btnQTD.setOnClickListener(this);
			btnYTD.setOnClickListener(this);
			btnStore.setOnClickListener(this);
			btnBrand.setOnClickListener(this);
			btnComp.setOnClickListener(this);
			lv = (ListView) findViewById(R.id.lvAllSales);// All Sales List

			// weekly sales
			saleslistlayout = (LinearLayout) findViewById(R.id.saleslistlayouttop);
			saleslistbottom = (ListView) findViewById(R.id.saleslistlayoutbottom);

		} catch (Exception e) {
			Log.e("Dashboard ERROR #1", e+"");

		}
	}

	/**
	 * Toggles the left menu. leftmenu true means the menu is closed: opening it shows the menu
	 * scroll and slides MainDash right by width - side, and closing it slides MainDash back left
	 * by the same distance. A TranslateAnimation moves only the drawing, so leftEndAnimation fixes
	 * the real X position once the slide ends.
	 */
	public void leftTransision() {
		try {

			trans = null;
			if (leftmenu) {
				ScrollMen.setVisibility(View.VISIBLE);
				leftmenu = false;
				trans = new TranslateAnimation(0.0f, width - side, 0.0f, 0.0f);
			} else if (!leftmenu) {
				leftmenu = true;

				trans = new TranslateAnimation(0.0f, -(width - side), 0.0f,
						0.0f);
			}

			trans.setDuration(190);
			// Fill is off, so the view does not keep the animated offset. Its resting place comes
			// only from the setX call in the end listener.
			trans.setFillEnabled(false);
			MainDash.setAnimation(trans);
			MainDash.startAnimation(trans);
			// The listener is attached after the animation has started; this works because the end
			// callback arrives later, on the same UI thread.
			leftEndAnimation(trans);
		} catch (Exception e) {
			Log.e("Dashboard ERROR #2", e+"");

		}
	}

	/**
	 * Toggles the right side. While rightmenu is true, a call hides the menu scroll and slides
	 * MainDash left by width - side. The next call slides it back, and rightEndAnimation makes the
	 * menu scroll visible again once that slide ends.
	 */
	public void rightTransision() {
		try {
			trans = null;
			if (rightmenu) {
				ScrollMen.setVisibility(View.GONE);
				rightmenu = false;
				trans = new TranslateAnimation(0.0f, -(width - side), 0.0f,
						0.0f);
			} else if (!rightmenu) {
				rightmenu = true;

				trans = new TranslateAnimation(0.0f, (width - side), 0.0f, 0.0f);
			}

			trans.setDuration(190);
			trans.setFillEnabled(false);
			MainDash.setAnimation(trans);
			MainDash.startAnimation(trans);
			rightEndAnimation(trans);

		} catch (Exception e) {
			Log.e("Dashboard ERROR #3", e+"");

		}
	}

	/**
	 * Adds the end step for leftTransision. It clears the animation, then sets the X of MainDash
	 * to width - side when the menu is now open, or to 0 when it is closed, and hides the menu
	 * scroll only in the closed case. It reads leftmenu when the slide ends; leftTransision has
	 * already flipped it before starting.
	 */
	public void leftEndAnimation(Animation anim) {
		try {
			anim.setAnimationListener(new Animation.AnimationListener() {

				@SuppressLint("NewApi")
				@Override
				public void onAnimationEnd(Animation arg0) {
					MainDash.clearAnimation();

					if (!leftmenu) {
						// setX needs API level 11, hence the NewApi suppression on this callback.
						MainDash.setX(width - side);
					} else if (leftmenu) {
						MainDash.setX(0);
						ScrollMen.setVisibility(View.INVISIBLE);
					}

					System.gc();

				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationStart(Animation animation) {
				}

			});
		} catch (Exception e) {
			Log.e("Dashboard ERROR #4", e+"");

		}
	}

	/**
	 * Adds the end step for rightTransision. It clears the animation, then sets X to -(width -
	 * side) while the right side is open, or back to 0 with the menu scroll visible when it
	 * closes.
	 */
	public void rightEndAnimation(Animation anim) {
		try {
			anim.setAnimationListener(new Animation.AnimationListener() {

				@SuppressLint("NewApi")
				@Override
				public void onAnimationEnd(Animation arg0) {

					MainDash.clearAnimation();
					if (!rightmenu) {
						MainDash.setX(-(width - side));
					} else if (rightmenu) {
						MainDash.setX(0);
						ScrollMen.setVisibility(View.VISIBLE);
					}

					System.gc();

				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationStart(Animation animation) {
				}

			});
		} catch (Exception e) {
			Log.e("Dashboard ERROR #5", e+"");

		}
	}

	/**
	 * true means that side is closed. Each transition flips its own flag before its animation
	 * starts, and the two flags are independent although both move MainDash.
	 */
	boolean leftmenu = true, rightmenu = true;

	/**
	 * The body is empty, so the back key neither closes this screen nor changes the view; leaving
	 * goes through logout or the user label.
	 */
	@Override
	public void onBackPressed() {
	}

	
	/**
	 * Handles the menu and title-bar buttons by view id. Each menu entry closes the menu, sets the
	 * title, shows its content area through LayoutManager and starts a fetch: the Vendor-prefixed
	 * name for vendor keycodes, the plain name otherwise. The results are rendered in
	 * AsyncFetch.onPostExecute by that same name.
	 */
	public void ButtonOnClick(View v) {
		try {

			switch (v.getId()) {
			case R.id.btndash:
				leftTransision();
				title.setText("Dashboard");

				// Both button rows are greyed here because the summary branches of onPostExecute
				// highlight daily and store again once the data arrives.
				resetColor("up");
				resetColor("down");
				LayoutManager(dashboard);
				if (localStorage.readString("keycode").toUpperCase().contains("PARKSON"))
					new AsyncFetch("GetVendorAllSalesSummaryXML").execute();
				else
					new AsyncFetch("GetAllSalesSummaryXML").execute();
				break;

			case R.id.btnweeksales:
				leftTransision();
				title.setText("Weekly Sales");
				LayoutManager(listlayout);
				if (localStorage.readString("keycode").toUpperCase().contains("PARKSON"))
					new AsyncFetch("GetVendorTotalWeeklySalesXML").execute();
				else
					new AsyncFetch("GetTotalWeeklySalesXML").execute();
				break;
			case R.id.btnsalseoverview:
				leftTransision();
				title.setText("Sales Overview");
				LayoutManager(chart);
				if (localStorage.readString("keycode").toUpperCase().contains("PARKSON"))
					new AsyncFetch("GetVendorWeeklySalesXML").execute();
				else
					new AsyncFetch("GetWeeklySalesXML").execute();
				break;
			case R.id.btnsalescomp:
				leftTransision();
				title.setText("Sales Compare");
				LayoutManager(chart);
				if (localStorage.readString("keycode").toUpperCase().contains("PARKSON"))
					new AsyncFetch("GetVendorYearlyComparisonXML").execute();
				else
					new AsyncFetch("GetYearlyComparisonXML").execute();
				break;
			case R.id.btntop3:
				leftTransision();
				title.setText("Top 3 Brand");
				LayoutManager(chart);
				if (localStorage.readString("keycode").toUpperCase().contains("PARKSON"))
					new AsyncFetch("GetVendorTopBrandXML").execute();
				else
					new AsyncFetch("GetTopBrandXML").execute();
				break;
			// Only roles whose upper-cased text contains ACCOUNT reach the cheque list. Other
			// roles get an alert, and the menu stays open because leftTransision is called only on
			// the allowed path.
			case R.id.btncheque:
				if (localStorage.readString("userRole").toUpperCase().contains("ACCOUNT")) {
					leftTransision();
					title.setText("Cheque Status");
					LayoutManager(listlayout);
					if (localStorage.readString("keycode").toUpperCase().contains("PARKSON"))
						new AsyncFetch("GetVendorCheqeuListXML").execute();
					else
						new AsyncFetch("GetCheqeuListXML").execute();
				}else{
			    new AlertDialog.Builder(DashboardActivity.this).setTitle("Access Invalid!").setMessage("Sorry, you don't have the"
			    		+ "privilege to access this module.").setPositiveButton("OK", null).setCancelable(true).create().show();
				}
			
				break;
			case R.id.btnlastup:
				leftTransision();
				title.setText("Last Updated");
				LayoutManager(listlayout);
				if (localStorage.readString("keycode").toUpperCase().contains("PARKSON"))
					new AsyncFetch("GetVendorLatestUpdateXML").execute();
				else
					new AsyncFetch("GetLatestUpdateXML").execute();
				break;

			// The menu is closed before the confirmation appears. Nothing is reset unless OK is
			// chosen in logoutConfirm.
			case R.id.btnlogout:
				leftTransision();
				logoutConfirm("Are you sure you want to logout?", "");
				break;

			case R.id.btnleft:
				// left menu
				leftTransision();
				break;
			case R.id.btnright:
				// bring up right selection
				rightTransision();
				break;

			default:
				break;
			}

		} catch (Exception e) {
			Log.e("Dashboard ERROR #6", e+"");

		}
	}

	// click brand and store, this function call
	public void updateUI(final String[] code, final String[] sales, String cat) {
		// Renders a Weekly result. It sets a back button that reloads the weekly totals, a title
		// for the category, a TOTAL header with the tapped date, one row per code with its amount,
		// the sum of the amounts and a SALES DATA header. code and sales are parallel arrays from
		// one response; if sales is shorter, an index error stops the build part way and is only
		// logged.
		try {

			listlayouttop.setVisibility(View.VISIBLE);
			// Removing the old views first keeps headers from earlier renders from piling up; the
			// lookup after it reads the same id again.
			listlayouttop.removeAllViews();
			listlayouttop = (LinearLayout) findViewById(R.id.listlayouttop);

			BtnLeft = (Button) findViewById(R.id.btnleft);
			BtnLeft.setBackgroundResource(R.drawable.back);
			// The back button fetches the weekly totals again, unlike the menu button it replaces,
			// and does not open the menu.
			BtnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {		
					title.setText("Weekly Sales");
					LayoutManager(listlayout);
					if (localStorage.readString("keycode").toUpperCase().contains("PARKSON"))
						new AsyncFetch("GetVendorTotalWeeklySalesXML").execute();
					else
						new AsyncFetch("GetTotalWeeklySalesXML").execute();
				}
			});

			// The category is matched after upper-casing; any other value leaves the previous
			// title in place.
			if (cat.toUpperCase().equals("STORE"))
				title.setText("Sales By Store");
			else if (cat.toUpperCase().equals("BRAND"))
				title.setText("Sales By Brand");
			else if (cat.toUpperCase().equals("VENDOR"))
				title.setText("Sales By COMPANY");

			listlayoutbottom.setOnItemClickListener(null);
			listlayoutbottom.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, 0.45f));

			TextView tvTotalTag = new TextView(this);
			tvTotalTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			// selectedDate comes from the row tap in updateTotalUI that started the Weekly task.
			// Slashes become dashes, and only the first ten characters are kept, so a shorter date
			// makes substring throw and skips the rest of the build.
			listlayouttop.addView(createTag(
					tvTotalTag,
					"TOTAL ( "
							+ selectedDate.replace("/", "-").substring(0, 10)
							+ " )"));
			final List<Items> list = new ArrayList<Items>();

			// Rows pair code[i] with the raw sales[i] text, unformatted, unlike the total below.
			for (int i = 0; i < code.length; i++)
				list.add(new Items(code[i], sales[i]));

			ItemAdapter adapter = new ItemAdapter(this, list, 1);
			listlayoutbottom.setAdapter(adapter);

			totalLayout = new LinearLayout(this);
			totalLayout.setBackgroundColor(Color.WHITE);
			totalLayout.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			totalLayout.setOrientation(LinearLayout.HORIZONTAL);

			totalTag = new TextView(this);
			totalTag.setPadding(13, 3, 0, 3);
			totalTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			totalTag.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
			totalTag.setText("Total");
			totalTag.setGravity(Gravity.LEFT);

			totalDisp = new TextView(this);
			totalDisp.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			totalDisp.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
			// The total adds up the raw strings. If any one fails to parse, sumAll returns an
			// empty string, toDecimal throws, and the total row and SALES DATA header are never
			// added.
			totalDisp.setText(toDecimal(sumAll(sales)));
			totalDisp.setGravity(Gravity.RIGHT);
			totalDisp.setPadding(0, 3, 13, 3);

			totalLayout.addView(totalTag);
			totalLayout.addView(totalDisp);

			listlayouttop.addView(totalLayout);

			TextView tvSalesTag = new TextView(this);
			tvSalesTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			listlayouttop.addView(createTag(tvSalesTag, "SALES DATA"));

		} catch (Exception e) {
			Log.e("Dashboard ERROR #9", e+"");

		}
	}

	// click sales data
	public void viewWeeklySales(String response) {
		// Builds the per-date view of a weekly response. It restores the menu button, clears the
		// area with initWeekly, reads SALESDATE and STOREFULLNETNETSALES, merges rows that share a
		// formatted date and sums each date's sales, then shows the list, a total and the headers.
		// A tapped date offers store, brand or company and hands the same response to
		// updateWeeklySales, whose back button calls this method again.
		try {
			BtnLeft = (Button) findViewById(R.id.btnleft);
			BtnLeft.setBackgroundResource(R.drawable.menu);
			BtnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {		
					leftTransision();
				}
			});
			// set visibility to true
			saleslistlayout.setVisibility(View.VISIBLE);
			// set initial values
			initWeekly();
			// get all sales date and store
			String netDate = parseXMLForTag(response, "SALESDATE");
			// Both lists are split on '>' because parseXMLForTag ends every value with that
			// character; the two arrays line up by index.
			String[] netDateArray = netDate.split(">");
			String sales = parseXMLForTag(response, "STOREFULLNETNETSALES");
			String[] salesArray = sales.split(">");

			// The distinct dates, in order of first appearance, become the rows of the list.
			String[] newDateArray = filterDate(netDateArray);
			String[] newSalesArray = new String[newDateArray.length];

			int i, j;

			// For each distinct date, every raw row is formatted again and compared, so n rows
			// over d dates cost n times d calls to formatDate. Example: rows dated A, A, B with
			// sales 10, 5 and 7 give A as 15.0 and B as 7.0.
			for (i = 0; i < newDateArray.length; i++) {
				// set initial value for total
				double salesPerDate = 0;

				for (j = 0; j < netDateArray.length; j++)
					if (newDateArray[i].equalsIgnoreCase(formatDate(netDateArray[j])))
						salesPerDate += Double.parseDouble((salesArray[j]));

				// Double.toString keeps each sum unformatted, for example 15.0; the same strings
				// feed the total below.
				newSalesArray[i] = Double.toString(salesPerDate);
			}
			// initial class array list
			List<Items> list = new ArrayList<Items>();
			// assign value to class array list
			for (i = 0; i < newSalesArray.length; i++)
				list.add(new Items(newDateArray[i], newSalesArray[i]));

			// initial the adapter
			ItemAdapter adapter = new ItemAdapter(this, list, 1);
			// set by listview
			saleslistbottom.setAdapter(adapter);

			// click item event in weekly sales
			saleslistbottom
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, final int position, long id) {

							// The date is read back from the row's left text, so it is the
							// formatted string that filterDate produced, which is what
							// updateWeeklySales compares against.
							TextView line = (TextView) view.findViewById(R.id.left);
							final String tapDate = (String) line.getText();

							AlertDialog.Builder alert = new AlertDialog.Builder(
									DashboardActivity.this);

							alert.setTitle("Choose The Category");
							// layout for button and scrollview
							LinearLayout l = new LinearLayout(
									DashboardActivity.this);
							l.setLayoutParams(new LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT));
							l.setOrientation(LinearLayout.VERTICAL);

							Button b1 = new Button(DashboardActivity.this);
							b1.setText("Store");
							b1.setLayoutParams(new LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
							l.addView(b1);

							Button b3 = new Button(DashboardActivity.this);
							b3.setText("Brand");
							b3.setLayoutParams(new LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
							l.addView(b3);

							Button b4 = new Button(DashboardActivity.this);
							b4.setText("Company");
							b4.setLayoutParams(new LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
							l.addView(b4);

							Button b2 = new Button(DashboardActivity.this);
							b2.setText("Cancel");
							b2.setLayoutParams(new LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
							l.addView(b2);

							// set layout to alertbox
							alert.setView(l);
							final Dialog d = alert.create();
							// Touching outside does not close the chooser; only its four buttons
							// do.
							d.setCanceledOnTouchOutside(false);
							d.show();

							// button events
							b2.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									d.dismiss();
								}
							});
							b1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									updateWeeklySales(tapDate, response,
											"store1");
									d.dismiss();
								}
							});
							b3.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									updateWeeklySales(tapDate, response,
											"brand1");
									d.dismiss();
								}
							});
							b4.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									updateWeeklySales(tapDate, response,
											"company1");
									d.dismiss();
								}
							});
							// end of tap date

						}
					});

			// Total tag
			TextView tvTotalTag = new TextView(this);
			tvTotalTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			tvTotalTag.setPadding(5, 5, 5, 5);
			saleslistlayout.addView(createTag(tvTotalTag, "TOTAL"));

			LinearLayout totalLayout = new LinearLayout(this);
			totalLayout.setBackgroundColor(Color.WHITE);
			totalLayout.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,// set default layout
					// width to match
					// parent
					ViewGroup.LayoutParams.MATCH_PARENT));
			totalLayout.setOrientation(LinearLayout.HORIZONTAL);

			// total value layout
			TextView totalTag = new TextView(this);
			totalTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			totalTag.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
			totalTag.setText("Total");
			totalTag.setGravity(Gravity.LEFT);
			totalTag.setPadding(5, 5, 5, 5);

			// display total
			TextView totalDisp = new TextView(this);
			totalDisp.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			totalDisp.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,// set default layout
					// width to match
					// parent
					ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
			// Summing the per-date totals gives the same figure as summing every raw row.
			totalDisp.setText(toDecimal(sumAll(newSalesArray)));
			// total value from array
			totalDisp.setGravity(Gravity.RIGHT);// align text to right
			totalDisp.setPadding(0, 5, 10, 5);

			// add total to layout
			totalLayout.addView(totalTag);
			totalLayout.addView(totalDisp);

			// add total layout to saleslistlayout(top)
			saleslistlayout.addView(totalLayout);

			// sales data tag
			TextView tvSalesTag = new TextView(this);
			tvSalesTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			tvSalesTag.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

			// align
			tvSalesTag.setGravity(Gravity.LEFT);
			tvSalesTag.setPadding(5, 5, 5, 5);
			saleslistlayout
					.addView(createTag(tvSalesTag, "Sales Data By Date"));

		} catch (Exception e) {
			Log.e("Dashboard ERROR #11", e + "");

		}
	}

	// collect the distinct formatted dates in order of first appearance
	public String[] filterDate(String[] dateArray) {
		String[] tempArray = new String[dateArray.length];
		int index = 0;
		for (int i = 0; i < dateArray.length; i++)
		{
			if (i == 0)
			{
				tempArray[index] = formatDate(dateArray[i]);
				index++;
			}
			else
			{
				if (!isExistingDate(tempArray, formatDate(dateArray[i])))
				{
					tempArray[index] = formatDate(dateArray[i]);
					index++;
				}
			}
		}

		String[] returnArray = new String[index];
		for (int i = 0; i < index; i++)
			returnArray[i] = tempArray[i];
		return returnArray;
	}

	/**
	 * Parses the text and prints it back with the same pattern, so missing zero padding is filled
	 * in and any text after the parsed part, such as a time, is dropped. Unparseable text prints a
	 * stack trace and comes back as the literal ERROR. A new SimpleDateFormat is built on every
	 * call, so no instance is shared.
	 */
	private String formatDate(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-mm-dd");
		String s = "ERROR";
		try {
			Date d = sdf.parse(date);
			s = sdf.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Linear search that ignores case. Null slots are skipped because filterDate passes in its
	 * partly filled buffer.
	 */
	private boolean isExistingDate(String[] dateArray, String date) {
		for (int i = 0; i < dateArray.length; i++) {
			if (dateArray[i] != null && dateArray[i].equalsIgnoreCase(date)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows one date's breakdown below the weekly list. Only store1 mode builds rows: it keeps the
	 * rows whose formatted SALESDATE equals date and totals them. brand1 and company1 add only a
	 * header, so the list that initWeekly cleared stays empty. The mode is matched without regard
	 * to case, and any other mode adds nothing.
	 */
	@SuppressLint("NewApi")
	private void updateWeeklySales(final String date, final String response,
			String mode) {
		try {

			BtnLeft = (Button) findViewById(R.id.btnleft);
			BtnLeft.setBackgroundResource(R.drawable.back);
			// Going back rebuilds the per-date view from the same response, with no new fetch.
			BtnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {		
					viewWeeklySales(response);
				}
			});
			saleslistlayout.setVisibility(View.VISIBLE);
			// support ver 11
			saleslistbottom.setY(180);
			initWeekly();

			if (mode.equalsIgnoreCase("store1")) {
				String storeCode = parseXMLForTag(response, "STORECODE");
				String netDate = parseXMLForTag(response, "SALESDATE");
				String sales = parseXMLForTag(response, "STOREFULLNETNETSALES");

				String[] storeCodeArray = storeCode.split(">");
				String[] netDateArray = netDate.split(">");
				String[] salesArray = sales.split(">");

				// total tag
				TextView tvTotalTag = new TextView(this);
				tvTotalTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						localStorage.readInt("FONT_SIZE"));
				saleslistlayout.addView(createTag(tvTotalTag, "TOTAL" + " ("
						+ date + ")"));

				List<Items> list = new ArrayList<Items>();
				double totalSales = 0;

				// The loop runs over the store codes, so the date and sales arrays must be at
				// least as long.
				for (int i = 0; i < storeCodeArray.length; i++) {
					if (formatDate(netDateArray[i]).equalsIgnoreCase(date)) {
						list.add(new Items(storeCodeArray[i], salesArray[i]));
						totalSales += Double.parseDouble(salesArray[i]);
					}
				}

				ItemAdapter adapter = new ItemAdapter(this, list, 1);
				saleslistbottom.setAdapter(adapter);

				LinearLayout totalLayout = new LinearLayout(this);
				totalLayout.setBackgroundColor(Color.WHITE);
				totalLayout.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				totalLayout.setOrientation(LinearLayout.HORIZONTAL);

				TextView totalTag = new TextView(this);
				totalTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						localStorage.readInt("FONT_SIZE"));
				totalTag.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
				totalTag.setText("Total");
				totalTag.setGravity(Gravity.LEFT);
				totalTag.setPadding(5, 5, 5, 5);

				TextView totalDisp = new TextView(this);
				totalDisp.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						localStorage.readInt("FONT_SIZE"));
				totalDisp.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
				// totalSales covers only the rows kept for this date.
				totalDisp.setText(toDecimal(Double.toString(totalSales)));
				totalDisp.setGravity(Gravity.RIGHT);
				totalDisp.setPadding(5, 5, 5, 5);

				totalLayout.addView(totalTag);
				totalLayout.addView(totalDisp);

				saleslistlayout.addView(totalLayout);

				TextView tvSalesTag = new TextView(this);
				tvSalesTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						localStorage.readInt("FONT_SIZE"));
				tvSalesTag.setGravity(Gravity.LEFT);
				tvSalesTag.setPadding(5, 5, 5, 5);
				saleslistlayout.addView(createTag(tvSalesTag, "SALES DATA"));
			} else if (mode.equalsIgnoreCase("brand1")) {
				TextView tvTotalTag = new TextView(this);
				tvTotalTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						localStorage.readInt("FONT_SIZE"));
				saleslistlayout
						.addView(createTag(tvTotalTag, "TOTAL " + "("
								+ "WEEKLY BRAND" + ")"));

			} else if (mode.equalsIgnoreCase("company1")) {
				TextView tvTotalTag = new TextView(this);
				tvTotalTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						localStorage.readInt("FONT_SIZE"));
				saleslistlayout.addView(createTag(tvTotalTag, "TOTAL " + "("
						+ "WEEKLY COMPANY" + ")"));
			}
		} catch (Exception e) {
			
			Log.e("Dashboard ERROR #12", e + "");

		}
	}

	// call this function from async class
	// data parsing and display in new UI
	private void updateAllSalesUI(String response, String upString, String downString) {
		// Renders the summary list from one response. downString picks the grouping (company,
		// brand or store) and upString the period (daily, wtd, mtd, qtd or ytd), and together they
		// choose the XML tags. Codes and amounts are split into parallel arrays, sorted by amount
		// from highest to lowest, formatted, and shown in lv with their sum and the first date. An
		// unknown upString leaves up empty; its split gives one empty entry, parsing it throws,
		// and control goes to the catch.
		try {
			
			// The old adapter is detached first, so after a failure the list stays empty instead
			// of showing stale rows.
			lv.setAdapter(null);// clear all
			String down = "";// brand
			String up = "";// daily , WTD ,MTD,QTD,YTD
			String vendorDate = "";// total

			if (downString.equals("company")) {

				down = parseXMLForTag(response, "VENDORCODE");
				vendorDate = parseXMLForTag(response, "VENDORSALESDATE");

				if (upString.equals("daily"))
					up = parseXMLForTag(response, "VENDORSALESAMOUNT");
				else if (upString.equals("wtd")) {
					up = parseXMLForTag(response, "VENDORWTDSALESAMOUNT");
					Log.i("LOG_TAG", up + "");
				} else if (upString.equals("mtd"))
					up = parseXMLForTag(response, "VENDORMTDSALESAMOUNT");
				else if (upString.equals("qtd"))
					up = parseXMLForTag(response, "VENDORQTDSALESAMOUNT");
				else if (upString.equals("ytd"))
					up = parseXMLForTag(response, "VENDORYTDSALESAMOUNT");

			} else if (downString.equals("brand")) {
				down = parseXMLForTag(response, "BRANDCODE");// Brand
				vendorDate = parseXMLForTag(response, "BRANDSALESDATE");

				if (upString.equals("daily"))
					up = parseXMLForTag(response, "BRANDSALESAMOUNT");
				else if (upString.equals("wtd"))
					up = parseXMLForTag(response, "BRANDWTDSALESAMOUNT");
				else if (upString.equals("mtd"))
					up = parseXMLForTag(response, "BRANDMTDSALESAMOUNT");
				else if (upString.equals("qtd"))
					up = parseXMLForTag(response, "BRANDQTDSALESAMOUNT");
				else if (upString.equals("ytd"))
					up = parseXMLForTag(response, "BRANDYTDSALESAMOUNT");

			} else if (downString.equals("store")) {
				down = parseXMLForTag(response, "STORECODE");// Store Code
				vendorDate = parseXMLForTag(response, "STORESALESDATE");

				if (upString.equals("daily")) {
					up = parseXMLForTag(response, "STORESALESAMOUNT");
					Log.e("Dashboard WTD", "Response: " + up);
				} else if (upString.equals("wtd"))
				{
					up = parseXMLForTag(response, "STOREWTDSALESAMOUNT");
					Log.e("Dashboard WTD", "Response: " + up);
				}
				else if (upString.equals("mtd"))
					up = parseXMLForTag(response, "STOREMTDSALESAMOUNT");
				else if (upString.equals("qtd"))
					up = parseXMLForTag(response, "STOREQTDSALESAMOUNT");
				else if (upString.equals("ytd"))
					up = parseXMLForTag(response, "STOREYTDSALESAMOUNT");

			}

			// The three arrays line up by index because each comes from the same records of the
			// response.
			String[] downArray = down.split(">");
			String[] upArray = up.split(">");
			String[] vendorDateArray = vendorDate.split(">");

			// initial class array list
			List<Items> list = new ArrayList<Items>();

			// sort according sales amount
			String swapNum = "";
			String swapNum2 = "";
			// Bubble sort on the parsed amounts, highest first, with the codes swapped in step so
			// each pair stays together. It makes n full passes over n - 1 neighbours, so it is
			// quadratic. Equal amounts are never swapped, so ties keep their order. Example:
			// amounts 5, 20, 10 with codes A, B, C end as 20 B, 10 C, 5 A.
			for (int j = 0; j < downArray.length; j++) {
				for (int k = 1; k < downArray.length; k++) {
					if( Double.parseDouble(upArray[k]) >  Double.parseDouble(upArray[k - 1])) {
						//swap sales amount
						swapNum = upArray[k];
						swapNum2 = downArray[k];
						upArray[k] = upArray[k - 1];
						upArray[k - 1] = swapNum;
						//swap store code, etc.
						downArray[k] = downArray[k - 1];
						downArray[k - 1] = swapNum2;			
					}
				}
			}

			// assign value to class array list
			for (int printNum = 0; printNum < downArray.length; printNum++) 
			{
				Log.i("LOG","Down Array" + downArray[printNum]);
				// A zero amount is written back into upArray as 0.00, the same text toDecimal
				// would produce. The sum below reads this array, which sorting only reordered, so
				// it still covers every amount.
				if (Double.parseDouble(upArray[printNum]) == 0) {
					upArray[printNum] = "0.00";
					list.add(new Items(downArray[printNum], upArray[printNum]));
				} else
					list.add(new Items(downArray[printNum],
							toDecimal(upArray[printNum])));
			}
			// initial the adapter
			ItemAdapter adapter = new ItemAdapter(this, list, 1);
			// set by listview
			lv.setAdapter(adapter);

			TextView tvAllSales = (TextView) findViewById(R.id.tvAllSales);
			tvAllSales.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			// The total is formatted from the raw, sorted amounts, not from the formatted row
			// text.
			tvAllSales.setText(toDecimal(sumAll(upArray)));

			TextView tvAllSalesDate = (TextView) findViewById(R.id.tvAllSalesTag);
			tvAllSalesDate.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					localStorage.readInt("FONT_SIZE"));
			// Only the first date in the response labels the total.
			tvAllSalesDate.setText("TOTAL( " + vendorDateArray[0] + " )");

		} catch (Exception e) {
			Log.e("Dashboard ERROR #13", e + "");
			Log.i("","LOCAL VENDOR " + localStorage.readString("curVendor"));
			
			// After a failure the list stays cleared, the total labels keep their previous text,
			// and nodata holds the no-results fragment.
			nodata ="<br /><br/><br /><br/><br /><br/><br /><br/>" +
					"<center><h1>No Results Found!</h1></center>";
		}
	}

	// show dialog popup
	public void ShowDialog(String title, String value) {
		// Shows value as white text on black, centred, in a scroll view inside an alert whose OK
		// button only closes it; updateChequeUI uses it for cheque details. fontStyle(3) loads a
		// font from the assets on every call.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		LinearLayout layout = new LinearLayout(this);
		layout.setBackgroundColor(Color.BLACK);

		ScrollView scroll = new ScrollView(this);
		TextView tv = new TextView(this);

		// set text size for textview (sp= scale pixel)
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				localStorage.readInt("FONT_SIZE"));
		// set font padding
		tv.setPadding(20, 20, 20, 20);
		// set text align
		tv.setGravity(Gravity.CENTER);
		// set color
		tv.setTextColor(Color.WHITE);
		// set style
		tv.setTypeface(fontStyle(3));
		// set text
		tv.setText(value);
		// set gravity
		tv.setGravity(Gravity.CENTER);

		scroll.addView(tv);
		layout.addView(scroll);

		alert.setTitle(title);
		// add the layout to alert box
		alert.setView(layout);

		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});

		alert.create().show();
	}

	// Function to set font type
	public Typeface fontStyle(int theme) {

		// Maps 1, 2 and 3 to one of three font files in the app's assets and creates a new
		// Typeface on every call; any other number returns null.
		Typeface rettf = null;

		switch (theme) {

		case 1:
			rettf = Typeface.createFromAsset(getAssets(),
					"Existence-StencilLight.otf");
			break;
		case 2:
			rettf = Typeface
					.createFromAsset(getAssets(), "RawengulkSans-094.otf");
			break;
		case 3:
			rettf = Typeface.createFromAsset(getAssets(),
					"myriadpro-regular.otf");
			break;
		default:
			break;

		}

		return rettf;
	}

	// Function to confirm logout
	public void logoutConfirm(String title, String message) {
		// The first argument is shown as the dialog message. OK greys both button rows, finishes
		// this activity and starts Login with CLEAR_TOP; Back only closes the dialog.
		AlertDialog.Builder alert = new AlertDialog.Builder(DashboardActivity.this);
		alert.setMessage(title);

		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				resetColor("up");
				resetColor("down");

				Intent i = new Intent(DashboardActivity.this, Login.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(i);

			}
		});

		alert.setNegativeButton("Back", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});
		alert.create().show();
	}

	// returns the text of every element named tag, each followed by '>'
	public static String parseXMLForTag(String xml, String tag) {

		// A matching start tag raises foundTag, the next TEXT event is appended with '>', and the
		// flag drops again. Start and end tags met while the flag is up are copied as text, so an
		// element whose first child is markup also brings in that markup. Tag names are matched
		// exactly and with case, so SALESDATE does not pick up SALESDATE1. Callers split on '>',
		// so values must not contain that character. Malformed XML or null input returns null.
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();

			parser.setInput(new StringReader(xml));
			boolean foundTag = false;

			StringBuilder tagContents = new StringBuilder();

			int eventType = parser.getEventType();
			// Example: for the input <r><A>1</A><B>x</B><A>2</A></r> and tag A, the loop builds
			// 1>2>.
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:

					if (parser.getName().equals(tag))
						foundTag = true;
					else if (foundTag == true)
						tagContents.append("<" + parser.getName() + ">");

					break;
				case XmlPullParser.TEXT:

					// An empty element has no TEXT of its own, so the flag stays up and takes the
					// next text seen, which may be whitespace.
					if (foundTag == true) {
						tagContents.append(parser.getText() + ">");
						foundTag = false;
					}
					break;

				case XmlPullParser.END_TAG:
					if (parser.getName().equals(tag)) {

					} else if (foundTag == true) {
						tagContents.append("</" + parser.getName() + ">");
					}
					break;
				}
				eventType = parser.next();
			}

			return tagContents.toString();
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Shows exactly one of the four content areas (dashboard, chart, listlayout, sales) and hides
	 * the other three. Views are compared by reference, so only these four fields match, and any
	 * other view changes nothing. The chart's page is replaced before it is shown, and the list is
	 * emptied through initList, so neither flashes old data while the next fetch runs.
	 */
	public void LayoutManager(View obj) {

		// put all your layout in this if statement

		if (obj == dashboard) {
			obj.setVisibility(View.VISIBLE);
			listlayout.setVisibility(View.INVISIBLE);
			chart.setVisibility(View.INVISIBLE);
			sales.setVisibility(View.INVISIBLE);
		} else if (obj == chart) {
			chart.loadUrl(""); // reduce busy
			obj.setVisibility(View.VISIBLE);
			listlayout.setVisibility(View.INVISIBLE);
			dashboard.setVisibility(View.INVISIBLE);
			sales.setVisibility(View.INVISIBLE);
		} else if (obj == listlayout) {
			initList(); // reduce busy
			obj.setVisibility(View.VISIBLE);
			chart.setVisibility(View.INVISIBLE);
			dashboard.setVisibility(View.INVISIBLE);
			sales.setVisibility(View.INVISIBLE);

		} else if (obj == sales) {
			obj.setVisibility(View.VISIBLE);
			listlayout.setVisibility(View.INVISIBLE);
			chart.setVisibility(View.INVISIBLE);
			dashboard.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Lists each store with its last sync time under a grey Sync Status label. It does not clear
	 * listlayouttop itself; it relies on ButtonOnClick having called LayoutManager(listlayout),
	 * and through it initList, before the fetch. stores must be at least as long as lastDates.
	 */
	@SuppressLint("NewApi")
	private void updateLastUpdateUI(String[] lastDates, String[] stores) {

		listlayouttop.setVisibility(View.VISIBLE);
		// support ver 11
		listlayoutbottom.setY(5);

		TextView tvLastTag = new TextView(this);
		tvLastTag.setText("Sync Status");
		tvLastTag.setTextColor(Color.GRAY);
		tvLastTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				localStorage.readInt("FONT_SIZE"));
		tvLastTag.setPadding(10, 0, 0, 0);
		listlayouttop.addView(tvLastTag);

		List<Items> list = new ArrayList<Items>();
		for (int i = 0; i < lastDates.length; i++)
			list.add(new Items(stores[i], lastDates[i]));

		ItemAdapter adapter = new ItemAdapter(this, list, 2);
		listlayoutbottom.setAdapter(adapter);

	}

	/**
	 * Builds the cheque list: a CHEQUE NO header, one row per cheque showing the vendor, status
	 * and document date, and a tap handler that shows all five fields in ShowDialog. The five
	 * arrays are parallel by index from one response, and the handler reads them at the tapped
	 * row's position, so every array must be at least as long as chequeNo.
	 */
	@SuppressLint("NewApi")
	private void updateChequeUI(String[] chequeNo, String[] vendor,
			final String[] collector, String[] docDate, String[] docStatus) {
		listlayouttop.setVisibility(View.VISIBLE);
		// support ver 11
		listlayoutbottom.setY(20);
		TextView chequeTag = new TextView(this);
		chequeTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				localStorage.readInt("FONT_SIZE"));
		// createTag styles the label in place and returns the same view, so adding chequeTag adds
		// the styled label.
		createTag(chequeTag, "CHEQUE NO");
		listlayouttop.addView(chequeTag);

		List<Items> list = new ArrayList<Items>();
		for (int i = 0; i < chequeNo.length; i++)
			list.add(new Items(chequeNo[i], vendor[i], "Status: "
					+ docStatus[i], "Doc Date: " + docDate[i], " \n\n>"));

		ItemAdapter adapter = new ItemAdapter(this, list, 3);
		listlayoutbottom.setAdapter(adapter);

		// if tap information (cheque)
		listlayoutbottom
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// The position is worked out again from the tapped row view and then used
						// as the index into all five arrays.
						int position_clicked = parent
								.getPositionForView(view);

						ShowDialog(
								"Cheque Info",
								"Company Name : "
										+ vendor[position_clicked]
										+ "\n\nStatus : "
										+ docStatus[position_clicked]
										+ "\n\nCheque No : "
										+ chequeNo[position_clicked]
										+ "\n\nCollected By : "
										+ collector[position_clicked]
										+ "\n\nDocument Date : "
										+ docDate[position_clicked]);

					}
				});
	}

	/**
	 * Shows the weekly totals. It clears the header area, restores the menu button, and lists each
	 * date from netDates with its amount formatted to two decimals, then adds a total and headers.
	 * A tapped row records its date in selectedDate and offers Store, Brand, Company or Cancel;
	 * the first three start a Weekly task for that row.
	 */
	@SuppressLint("NewApi")
	public void updateTotalUI(String[] netSales, String[] netDates) {
		listlayouttop.setVisibility(View.VISIBLE);
		listlayouttop.removeAllViews();
		listlayouttop = (LinearLayout) findViewById(R.id.listlayouttop);

		BtnLeft = (Button) findViewById(R.id.btnleft);
		BtnLeft.setBackgroundResource(R.drawable.menu);
		BtnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				leftTransision();
			}
		});

		// support ver 11
		listlayoutbottom.setY(3);
		// total tag
		TextView tvTotalTag = new TextView(this);
		tvTotalTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				localStorage.readInt("FONT_SIZE"));
		listlayouttop.addView(createTag(tvTotalTag, "TOTAL"));

		// initial arraylist
		List<Items> list = new ArrayList<Items>();

		for (int i = 0; i < netSales.length; i++) {
			// cut until 2 decimal
			DecimalFormat df = new DecimalFormat("#,##0.00");
			// The format uses the device locale's symbols; in an English locale 1234567.891
			// becomes 1,234,567.89. A non-numeric amount throws and stops the build, and this
			// method has no catch of its own.
			list.add(new Items(netDates[i], df.format(Double
					.parseDouble(netSales[i]))));
		}

		ItemAdapter adapter = new ItemAdapter(this, list, 1);
		listlayoutbottom.setAdapter(adapter);

		listlayoutbottom
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
						
						// The value sent is 7 minus the tapped row index. Example: the first row
						// sends 7 and the third sends 5; a row past the eighth would send a
						// negative number.
						final int itemPosition = 7 - position;

						TextView line = (TextView) view.findViewById(R.id.left);
						// selectedDate is read later by updateUI when this row's Weekly result
						// arrives.
						selectedDate = (String) line.getText();

						AlertDialog.Builder alert = new AlertDialog.Builder(
								DashboardActivity.this);
						alert.setTitle("Choose The Category");
						// layout for button and scrollview
						LinearLayout l = new LinearLayout(DashboardActivity.this);
						l.setLayoutParams(new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));
						l.setOrientation(LinearLayout.VERTICAL);

						Button b1 = new Button(DashboardActivity.this);
						b1.setText("Store");
						b1.setLayoutParams(new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
						l.addView(b1);

						Button b3 = new Button(DashboardActivity.this);
						b3.setText("Brand");
						b3.setLayoutParams(new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
						l.addView(b3);

						 Button b4 = new Button(DashboardActivity.this); 
						 b4.setText("Company");
						 b4.setLayoutParams(new LinearLayout.LayoutParams(
						 ViewGroup.LayoutParams.MATCH_PARENT,
						 ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)); 
						 l.addView(b4);

						Button b2 = new Button(DashboardActivity.this);
						b2.setText("Cancel");
						b2.setLayoutParams(new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
						l.addView(b2);

						// set layout to alertbox
						alert.setView(l);
						final Dialog d = alert.create();
						d.setCanceledOnTouchOutside(false);
						d.show();

						// button events
						b2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								d.dismiss();

							}
						});

						b1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Each choice starts a Weekly task with the category text STORE,
								// BRAND or VENDOR, which Weekly.onPostExecute uses to pick the XML
								// tags.
								new Weekly(itemPosition, "STORE").execute();
								d.dismiss();

							}
						});

						b3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								new Weekly(itemPosition, "BRAND").execute();
								d.dismiss();
							}
						});

						 b4.setOnClickListener(new View.OnClickListener() {
							 @Override 
							 public void onClick(View v) {
							 new Weekly(itemPosition, "VENDOR").execute();
							 d.dismiss();
							 }
							 });
					}
				});

		LinearLayout totalLayout = new LinearLayout(this);
		totalLayout.setBackgroundColor(Color.WHITE);
		totalLayout.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		totalLayout.setOrientation(LinearLayout.HORIZONTAL);

		totalTag = new TextView(this);
		totalTag.setPadding(13, 3, 0, 3);
		totalTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				localStorage.readInt("FONT_SIZE"));
		totalTag.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
		totalTag.setText("Total");
		totalTag.setGravity(Gravity.LEFT);

		totalDisp = new TextView(this);
		totalDisp.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				localStorage.readInt("FONT_SIZE"));
		totalDisp.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
		// The total is summed from the raw amount strings, not from the formatted row text.
		totalDisp.setText(toDecimal(sumAll(netSales)));
		totalDisp.setGravity(Gravity.RIGHT);
		totalDisp.setPadding(0, 3, 13, 3);

		totalLayout.addView(totalTag);
		totalLayout.addView(totalDisp);

		listlayouttop.addView(totalLayout);

		// sales data by date tag
		TextView tvSalesTag = new TextView(this);
		tvSalesTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				localStorage.readInt("FONT_SIZE"));
		listlayouttop.addView(createTag(tvSalesTag, "SALES DATA BY DATE"));

	}

	/**
	 * Adds the entries as doubles and returns Double.toString of the sum: 10.5 and 2 give 12.5,
	 * and an empty array gives 0.0. If any entry fails to parse, or the array is null, the error
	 * is logged and an empty string comes back, which toDecimal then rejects.
	 */
	private String sumAll(String[] numbers) {
		double sum = 0;
		String sumTotal = "";
		try {
			for (int i = 0; i < numbers.length; i++)
				sum += Double.parseDouble(numbers[i]);

			sumTotal = Double.toString(sum);
		} catch (Exception e) {
			Log.e("Dashboard ERROR #13", e + "");

		}
		return sumTotal;
	}

	private String toDecimal(String number) {
		// Grouping separators and exactly two decimals in the default locale, for example 1234.5
		// becomes 1,234.50. Empty or non-numeric text throws NumberFormatException back to the
		// caller.
		DecimalFormat d = new DecimalFormat("#,###,##0.00");
		return d.format(Double.parseDouble(number));
	}

	// escape text placed inside a quoted script string of a chart page
	private static String jsEscape(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>'
					|| c == '&' || c < 0x20 || c == 0x2028 || c == 0x2029)
				sb.append(String.format(Locale.US, "\\u%04x", (int) c));
			else
				sb.append(c);
		}
		return sb.toString();
	}

	// write a sales value as a numeric literal of a chart page
	private static String jsNumber(String value) {
		// Trims the text and prints it again through Double, so only a parsed number reaches the
		// page; for example " 1200 " becomes 1200.0. Blank text returns an empty string, which
		// leaves an empty slot in the array literal. Non-numeric text throws
		// NumberFormatException, which ends the calling onPostExecute branch in its catch.
		String v = value.trim();
		if (v.length() == 0)
			return "";
		return Double.toString(Double.parseDouble(v));
	}

	// turn '>'-separated sales values into numeric literals, each followed by ','
	private static String jsNumbers(String values) {
		// String.split drops the trailing empty piece left by the final '>'. Example: 10>20.5>
		// gives "10.0,20.5," and callers cut the last comma. An empty input gives a lone comma,
		// which callers cut down to an empty list.
		StringBuilder sb = new StringBuilder();
		for (String v : values.split(">"))
			sb.append(jsNumber(v)).append(',');
		return sb.toString();
	}

	/**
	 * Styles the given TextView as a grey, padded section label at the stored font size and
	 * returns the same instance, so callers can add it straight away.
	 */
	private TextView createTag(TextView tv, String text) {
		tv.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		tv.setText(text);
		tv.setTextSize((TypedValue.COMPLEX_UNIT_SP),
				localStorage.readInt("FONT_SIZE"));
		tv.setTextColor(Color.GRAY);
		tv.setPadding(10, 10, 0, 10);
		return tv;
	}

	private void initWeekly() {
		// Runs before each render of the weekly area. It removes the header views and detaches the
		// list's adapter and click listener, so rows and taps from the previous render are gone.
		saleslistlayout.removeAllViews();
		saleslistlayout = (LinearLayout) findViewById(R.id.saleslistlayouttop);
		saleslistbottom = (ListView) findViewById(R.id.saleslistlayoutbottom);
		saleslistbottom.setAdapter(null);
		saleslistbottom.setOnItemClickListener(null);
	}

	private void initList() {
		// Clears the list area in the same way: headers removed, adapter and row-click listener
		// detached. LayoutManager calls it whenever listlayout is shown.
		listlayouttop.removeAllViews();
		listlayouttop = (LinearLayout) findViewById(R.id.listlayouttop);
		listlayoutbottom = (ListView) findViewById(R.id.listlayoutbottom);
		listlayoutbottom.setAdapter(null);
		listlayoutbottom.setOnItemClickListener(null);
	}

	private void resetColor(String location) {
		// "up" resets the five period buttons, and any other value resets the three grouping
		// buttons, to white with grey text. Callers then highlight the chosen button in #339966.
		if (location.equals("up")) {
			btnDaily.setBackgroundColor(Color.parseColor("#FFFFFF"));
			btnWTD.setBackgroundColor(Color.parseColor("#FFFFFF"));
			btnMTD.setBackgroundColor(Color.parseColor("#FFFFFF"));
			btnQTD.setBackgroundColor(Color.parseColor("#FFFFFF"));
			btnYTD.setBackgroundColor(Color.parseColor("#FFFFFF"));
			btnDaily.setTextColor(Color.GRAY);
			btnWTD.setTextColor(Color.GRAY);
			btnMTD.setTextColor(Color.GRAY);
			btnQTD.setTextColor(Color.GRAY);
			btnYTD.setTextColor(Color.GRAY);
		} else {
			btnStore.setBackgroundColor(Color.parseColor("#FFFFFF"));
			btnBrand.setBackgroundColor(Color.parseColor("#FFFFFF"));
			btnComp.setBackgroundColor(Color.parseColor("#FFFFFF"));
			btnStore.setTextColor(Color.GRAY);
			btnBrand.setTextColor(Color.GRAY);
			btnComp.setTextColor(Color.GRAY);
		}
	}
	
	/**
	 * Raw XML from the most recent AsyncFetch. It is written in doInBackground and read by
	 * onPostExecute and by the period and grouping buttons. Every fetch shares it, so a later
	 * fetch, including a chained ValidateUser, replaces it. If a call throws, it keeps the
	 * previous response, and onPostExecute parses that.
	 */
	String aResponse = "";
	/**
	 * The current grouping and period, null until the first summary response, where onPostExecute
	 * sets them to store and daily.
	 */
	String downString, upString;

	/**
	 * Handles the five period and three grouping buttons. Each one stores its choice in upString
	 * or downString, greys its row, highlights the tapped button and re-renders from the cached
	 * aResponse with no new fetch. A click before the first summary arrives passes a null
	 * grouping, which fails inside the catch of updateAllSalesUI.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnDaily) {
			resetColor("up");
			upString = "daily";
			btnDaily.setBackgroundColor(Color.parseColor("#339966"));
			btnDaily.setTextColor(Color.WHITE);
			updateAllSalesUI(aResponse, upString, downString);
		} else if (v.getId() == R.id.btnWTD) {
			upString = "wtd";
			resetColor("up");
			btnWTD.setBackgroundColor(Color.parseColor("#339966"));
			btnWTD.setTextColor(Color.WHITE);
			updateAllSalesUI(aResponse, upString, downString);
		} else if (v.getId() == R.id.btnMTD) {
			upString = "mtd";
			resetColor("up");
			btnMTD.setBackgroundColor(Color.parseColor("#339966"));
			btnMTD.setTextColor(Color.WHITE);
			updateAllSalesUI(aResponse, upString, downString);
		} else if (v.getId() == R.id.btnQTD) {
			upString = "qtd";
			resetColor("up");
			btnQTD.setBackgroundColor(Color.parseColor("#339966"));
			btnQTD.setTextColor(Color.WHITE);
			updateAllSalesUI(aResponse, upString, downString);
		} else if (v.getId() == R.id.btnYTD) {
			upString = "ytd";
			resetColor("up");
			btnYTD.setBackgroundColor(Color.parseColor("#339966"));
			btnYTD.setTextColor(Color.WHITE);
			updateAllSalesUI(aResponse, upString, downString);

		} else if (v.getId() == R.id.btnStore) {
			downString = "store";
			resetColor("down");
			btnStore.setBackgroundColor(Color.parseColor("#339966"));
			btnStore.setTextColor(Color.WHITE);
			updateAllSalesUI(aResponse, upString, downString);

		} else if (v.getId() == R.id.btnBrand) {
			downString = "brand";
			resetColor("down");
			btnBrand.setBackgroundColor(Color.parseColor("#339966"));
			btnBrand.setTextColor(Color.WHITE);
			updateAllSalesUI(aResponse, upString, downString);

		} else if (v.getId() == R.id.btnComp) {
			downString = "company";
			resetColor("down");
			btnComp.setBackgroundColor(Color.parseColor("#339966"));
			btnComp.setTextColor(Color.WHITE);
			updateAllSalesUI(aResponse, upString, downString);
		}
	}
	
	public void htmlWriter(String Data, String charts) {

		PrintStream out = null;

		try {
			try {
				out = new PrintStream(new FileOutputStream(filePath + charts));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			out.print(Data);
		} finally {
			if (out != null) {
				out.close();
			}
		}
		chart.loadUrl("file://" + filePath + charts);
		// The log line carries the whole page text.
		Log.i("GRAPH", "file://" + filePath + charts + " Data:" + Data);
	}

	/**
	 * Performs one web service call. The constructor shows the loading dialog, except for
	 * ValidateUser. doInBackground chooses the WebserviceCall method by name and stores the reply
	 * in aResponse, and onPostExecute dismisses the dialog and renders by the same name. An
	 * AsyncTask instance can be executed only once, so every call site builds a new one.
	 */
	public class AsyncFetch extends AsyncTask<String, String, String> {

		/**
		 * The name is compared with == in every branch. This matches because each caller passes a
		 * string literal and equal literals share one interned instance; a name built at run time
		 * would match no branch.
		 */
		String method;
		
		public AsyncFetch(String method) {
			this.method = method;
			// The dialog is shown in the constructor, on the caller's thread, so a fetch must be
			// built on the UI thread. Chained ValidateUser fetches are built inside onPostExecute,
			// which also runs there.
			super.onPreExecute();
			if (!method.equalsIgnoreCase("ValidateUser")) {
				
				// dialog is one field shared by every fetch, and onPostExecute dismisses whichever
				// dialog it refers to at that moment.
				dialog = ProgressDialog.show(DashboardActivity.this, "",
						"Loading. Please wait...", true);
			}
			
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {

			// Keycodes that contain the temporary-id marker send Temp_ID; all others send userId.
			// The Vendor-prefixed names also send curVendor. Some names go through a
			// WebserviceCall method named after another call, with their own name as the first
			// argument, such as GetLatestUpdateXML through GetYearlyComparisonXML.
			try {
				WebserviceCall webService = new WebserviceCall();
				
				// HLPD users query with the temporary id
				if (localStorage.readString("keycode").toUpperCase().contains("HLPD"))
				{
					if (method == "GetAllSalesSummaryXML")
						aResponse = webService.GetAllSalesSummaryXML("GetAllSalesSummaryXML", localStorage.readString("Temp_ID"), "YOUR_SECRET_KEY" );
					else if (method == "GetCheqeuListXML")
						aResponse = webService.GetCheqeuListXML("GetCheqeuListXML", localStorage.readString("Temp_ID"), "YOUR_SECRET_KEY");
					else if (method == "GetWeeklySalesXML")
						aResponse = webService.GetWeeklySalesXML("GetWeeklySalesXML", localStorage.readString("Temp_ID"), "YOUR_SECRET_KEY");
			
					else if (method == "GetTopBrandXML")
						aResponse = webService.GetTopBrandXML("GetTopBrandXML", localStorage.readString("Temp_ID"), "YOUR_SECRET_KEY");
				
					else if (method == "GetYearlyComparisonXML")
						aResponse = webService.GetYearlyComparisonXML("GetYearlyComparisonXML", localStorage.readString("Temp_ID"), "YOUR_SECRET_KEY");
					else if (method == "GetWeeklySalesDetailXML")
						aResponse = webService.GetTotalWeeklySalesXML("GetWeeklySalesDetailXML", localStorage.readString("Temp_ID"), "YOUR_SECRET_KEY");
					else if(method== "GetTotalWeeklySalesXML")		
						aResponse = webService.GetTotalWeeklySalesXML("GetTotalWeeklySalesXML", localStorage.readString("Temp_ID"), "YOUR_SECRET_KEY");
				
					else if(method == "GetLatestUpdateXML")
						aResponse = webService.GetYearlyComparisonXML("GetLatestUpdateXML", localStorage.readString("Temp_ID"), "YOUR_SECRET_KEY");
					else if(method == "ValidateUser")
						aResponse = webService.ValidateUser("ValidateUser", localStorage.readString("Temp_ID"), "YOUR_SECRET_KEY",uid);
					else if (method == "GetVendorAllSalesSummaryXML")
					{
						aResponse = webService.GetVendor4ParameterResponseXML("GetVendorAllSalesSummaryXML", localStorage.readString("Temp_ID"), "YOUR_SECRET_KEY", localStorage.readString("curVendor"));
						Log.i("Parameters" , "USER ID: " + localStorage.readString("userId") + " Vendor:" + localStorage.readString("curVendor"));
					}
					else if (method == "GetVendorCheqeuListXML")
						aResponse = webService.GetVendor4ParameterResponseXML("GetVendorCheqeuListXML", localStorage.readString("Temp_ID"), "YOUR_SECRET_KEY", localStorage.readString("curVendor"));
					else if (method == "GetVendorWeeklySalesXML")
					{
						aResponse = webService.GetVendor4ParameterResponseXML("GetVendorWeeklySalesXML", localStorage.readString("Temp_ID"), "YOUR_SECRET_KEY", localStorage.readString("curVendor"));
						Log.i("Parameters" , "USER ID: " + localStorage.readString("Temp_ID") + " Vendor:" + localStorage.readString("curVendor"));
					}
					else if (method == "GetVendorTopBrandXML")
						aResponse = webService.GetVendor4ParameterResponseXML("GetVendorTopBrandXML", localStorage.readString("Temp_ID"), "YOUR_SECRET_KEY", localStorage.readString("curVendor"));
					else if (method == "GetVendorYearlyComparisonXML")
						aResponse = webService.GetVendor4ParameterResponseXML("GetVendorYearlyComparisonXML", localStorage.readString("Temp_ID"), "YOUR_SECRET_KEY", localStorage.readString("curVendor"));
					else if (method == "GetVendorTotalWeeklySalesXML")
						aResponse = webService.GetVendor4ParameterResponseXML("GetVendorTotalWeeklySalesXML", localStorage.readString("Temp_ID"), "YOUR_SECRET_KEY", localStorage.readString("curVendor"));
					else if(method == "GetVendorLatestUpdateXML")
						aResponse = webService.GetVendor4ParameterResponseXML("GetVendorLatestUpdateXML", localStorage.readString("Temp_ID"), "YOUR_SECRET_KEY", localStorage.readString("curVendor"));
				
				}
				else
				{
					if (method == "GetAllSalesSummaryXML")
						aResponse = webService.GetAllSalesSummaryXML("GetAllSalesSummaryXML", localStorage.readString("userId"), "YOUR_SECRET_KEY" );
					else if (method == "GetCheqeuListXML")
						aResponse = webService.GetCheqeuListXML("GetCheqeuListXML", localStorage.readString("userId"), "YOUR_SECRET_KEY");
					else if (method == "GetWeeklySalesXML")
						aResponse = webService.GetWeeklySalesXML("GetWeeklySalesXML", localStorage.readString("userId"), "YOUR_SECRET_KEY");
					else if (method == "GetTopBrandXML")
						aResponse = webService.GetTopBrandXML("GetTopBrandXML", localStorage.readString("userId"), "YOUR_SECRET_KEY");
					else if (method == "GetYearlyComparisonXML")
						aResponse = webService.GetYearlyComparisonXML("GetYearlyComparisonXML", localStorage.readString("userId"), "YOUR_SECRET_KEY");
					else if (method == "GetWeeklySalesDetailXML")
						aResponse = webService.GetTotalWeeklySalesXML("GetWeeklySalesDetailXML", localStorage.readString("userId"), "YOUR_SECRET_KEY");
					else if(method== "GetTotalWeeklySalesXML")		
						aResponse = webService.GetTotalWeeklySalesXML("GetTotalWeeklySalesXML", localStorage.readString("userId"), "YOUR_SECRET_KEY");
					else if(method == "GetLatestUpdateXML")
						aResponse = webService.GetYearlyComparisonXML("GetLatestUpdateXML", localStorage.readString("userId"), "YOUR_SECRET_KEY");
					else if(method == "ValidateUser")
						aResponse = webService.ValidateUser("ValidateUser", localStorage.readString("userId"), "YOUR_SECRET_KEY",uid);
					else if (method == "GetVendorAllSalesSummaryXML")
					{
						aResponse = webService.GetVendor4ParameterResponseXML("GetVendorAllSalesSummaryXML", localStorage.readString("userId"), "YOUR_SECRET_KEY", localStorage.readString("curVendor"));
						Log.i("Parameters" , "USER ID: " + localStorage.readString("userId") + " Vendor:" + localStorage.readString("curVendor"));
					}
					else if (method == "GetVendorCheqeuListXML")
						aResponse = webService.GetVendor4ParameterResponseXML("GetVendorCheqeuListXML", localStorage.readString("userId"), "YOUR_SECRET_KEY", localStorage.readString("curVendor"));
					else if (method == "GetVendorWeeklySalesXML")
					{
						aResponse = webService.GetVendor4ParameterResponseXML("GetVendorWeeklySalesXML", localStorage.readString("userId"), "YOUR_SECRET_KEY", localStorage.readString("curVendor"));
						Log.i("Parameters" , "USER ID: " + localStorage.readString("userId") + " Vendor:" + localStorage.readString("curVendor"));
					}
					else if (method == "GetVendorTopBrandXML")
						aResponse = webService.GetVendor4ParameterResponseXML("GetVendorTopBrandXML", localStorage.readString("userId"), "YOUR_SECRET_KEY", localStorage.readString("curVendor"));
					else if (method == "GetVendorYearlyComparisonXML")
						aResponse = webService.GetVendor4ParameterResponseXML("GetVendorYearlyComparisonXML", localStorage.readString("userId"), "YOUR_SECRET_KEY", localStorage.readString("curVendor"));
					else if (method == "GetVendorTotalWeeklySalesXML")
						aResponse = webService.GetVendor4ParameterResponseXML("GetVendorTotalWeeklySalesXML", localStorage.readString("userId"), "YOUR_SECRET_KEY", localStorage.readString("curVendor"));
					else if(method == "GetVendorLatestUpdateXML")
						aResponse = webService.GetVendor4ParameterResponseXML("GetVendorLatestUpdateXML", localStorage.readString("userId"), "YOUR_SECRET_KEY", localStorage.readString("curVendor"));
				
				
				}

			} catch (Exception e) {
				// A failed call only logs the error, so aResponse keeps the previous response.
				Log.e("Dashboard ERROR #10", e + "");

			}

			// The result value is never used; the data travels through aResponse.
			return null;
		}

		@Override
		public void onPostExecute(String results) {
			super.onPostExecute(results);
			// Runs on the UI thread. A missing tag (parseXMLForTag returns null), arrays that are
			// too short, or a bad number ends the branch, and the error is only logged. That also
			// skips the chained ValidateUser fetch, which every branch except the two summaries
			// starts once rendering is done.
			try {
			
				// No dialog was shown for ValidateUser, so none is dismissed here.
				if (!method.equalsIgnoreCase("ValidateUser")) {
					dialog.dismiss();
				}
			
				// The summary opens on daily by store, and both buttons are highlighted to match
				// what updateAllSalesUI renders.
				if (method == "GetAllSalesSummaryXML") {
					
				
					upString = "daily";
					downString = "store";
					btnDaily.setBackgroundColor(Color.parseColor("#339966"));
					btnStore.setBackgroundColor(Color.parseColor("#339966"));
					btnDaily.setTextColor(Color.WHITE);
					btnStore.setTextColor(Color.WHITE);
					updateAllSalesUI(aResponse, upString, downString);

				} else if (method == "GetCheqeuListXML") {
					// The five lists are parallel by index; updateChequeUI reads them as one
					// record per cheque.
					String checqueNo = parseXMLForTag(aResponse, "CHEQUENO");
					String vendor = parseXMLForTag(aResponse, "VENDOR");
					String collector = parseXMLForTag(aResponse, "COLLECTEDBY");
					String docDate = parseXMLForTag(aResponse, "DOCUMENTDATE");
					String docStatus = parseXMLForTag(aResponse,
							"DOCUMENTSTATUS");

					String[] checqueNoArray = checqueNo.split(">");
					String[] vendorArray = vendor.split(">");
					String[] collectorArray = collector.split(">");
					String[] docDateArray = docDate.split(">");
					String[] docStatusArray = docStatus.split(">");

					updateChequeUI(checqueNoArray, vendorArray, collectorArray,
							docDateArray, docStatusArray);
					new AsyncFetch("ValidateUser").execute();
				} else if (method == "GetWeeklySalesXML") {
					// Builds line.html. The title uses FROMDATE and TODATE with their trailing '>'
					// cut off. FULLNETNETSALES values are dealt round-robin into VENDORCOUNT
					// series, each named by the matching FULLGROUP2 entry, and FULLGROUP1 supplies
					// the x-axis categories. Example: with a count of 2, values a>b>c>d give
					// series [a,c] and [b,d].
					String from = parseXMLForTag(aResponse, "FROMDATE");
					String to = parseXMLForTag(aResponse, "TODATE");
					String title = new StringBuilder().append("Sales from ")
							.append(jsEscape(from.substring(0, from.length() - 1)))
							.append(" to ")
							.append(jsEscape(to.substring(0, to.length() - 1))).toString();
					String date = parseXMLForTag(aResponse, "FULLGROUP1");
					String grp = parseXMLForTag(aResponse, "FULLGROUP2");
					String fnetsales = parseXMLForTag(aResponse,
							"FULLNETNETSALES");
					String ven = parseXMLForTag(aResponse, "VENDORCOUNT");
					// The count's trailing '>' is removed before parsing.
					int vendorcount = Integer.parseInt(ven.substring(0,
							ven.length() - 1));
					// split string to array
					String[] netarray = fnetsales.split(">");
					String[] grparray = grp.split(">");
					String result = "[";
					String data[] = new String[vendorcount];
					int ctr = 0;
					for (int x = 0; x < netarray.length; x++) {
						// Each slot starts as null, so its first += produces text that begins with
						// "null". The replace below removes that, and the substring removes the
						// final comma. Example: "null10.0,20.0," becomes "10.0,20.0". A series
						// that receives no values stays null, and its substring throws.
						data[ctr] += jsNumber(netarray[x]) + ",";
						ctr++;
						if (ctr == vendorcount)
							ctr = 0;
					}
					for (int x = 0; x < vendorcount; x++)
						result += "{ name: '" + jsEscape(grparray[x]) + "', data: ["
								+ data[x].substring(0, data[x].length() - 1)
										.replace("null", "") + "]},";
					// Cuts the comma after the last series object before closing the array.
					result = result.substring(0, result.length() - 1) + "]";

					// get sales date and store into respective array
					String[] net = date.split(">");
					String category = "[";
					for (int x = 0; x < net.length; x++)
						category += "'" + jsEscape(net[x]) + "',";
					category = category.substring(0, category.length() - 1);// remove last ,
					category += "]";

					// If the template cannot be read, text stays empty and an empty page is
					// written.
					File file = new File(sourcePath, "line.html");

					StringBuilder text = new StringBuilder();
					try (BufferedReader br = new BufferedReader(
								new FileReader(file))) {
						String line;

						while ((line = br.readLine()) != null) {
							text.append(line);
							text.append('\n');
						}
					} catch (IOException e) {

					}

					// String.replace fills every occurrence of each placeholder.
					String finalstring = text.toString().replace("<!title!>",
							title);
					finalstring = finalstring.replace("<!category!>", category);
					finalstring = finalstring.replace("<!data!>", result);

					htmlWriter(finalstring, "line.html");
				
					new AsyncFetch("ValidateUser").execute();
				
				} else if (method == "GetTopBrandXML") {
					// Pie data pairs each BRANDCODE with its BRANDYTDSALESAMOUNT as ["code",
					// amount]. The loop is bounded by the sales array, so the brand array must be
					// at least as long. Unlike the line chart, the title is wrapped in single
					// quotes here, and <!name!> becomes 'BRAND',.
					String year = parseXMLForTag(aResponse, "BRANDSALESDATE");
					String brandcode = parseXMLForTag(aResponse, "BRANDCODE");
					String sales = parseXMLForTag(aResponse,
							"BRANDYTDSALESAMOUNT");
					Log.i("GetTopBrandXML", "Year:" + year + " BrandCode"
							+ brandcode + " ");
					// The first four characters of the first BRANDSALESDATE, so these dates must
					// begin with the year.
					year = jsEscape(year.substring(0, 4));// get year only yyyy-mm-dd

					String[] aryBrand = brandcode.split(">"); // split by >
					String[] arySales = sales.split(">");
					String result = "[";

					for (int x = 0; x < arySales.length; x++) {
						if (x == arySales.length - 1)
							result += "[\"" + jsEscape(aryBrand[x]) + "\", "
									+ jsNumber(arySales[x]) + "]";
						else
							result += "[\"" + jsEscape(aryBrand[x]) + "\", "
									+ jsNumber(arySales[x]) + "],";
					}
					result += "]";

					File file = new File(sourcePath, "pie.html");

					StringBuilder text = new StringBuilder();
					try (BufferedReader br = new BufferedReader(
								new FileReader(file))) {
						String line;

						while ((line = br.readLine()) != null) {
							text.append(line);
							text.append('\n');
						}
					} catch (IOException e) {

					}

					String finalstring = text.toString().replace("<!data!>",
							result);
					finalstring = finalstring
							.replace("<!name!>", "'BRAND',");
					finalstring = finalstring.replace("<!title!>",
							("'Top 3 Brands in Year " + year + "'"));

					// save pie.html
					htmlWriter(finalstring, "pie.html");
				
					new AsyncFetch("ValidateUser").execute();
				
				} else if (method == "GetYearlyComparisonXML") {
					// Bar data has two series: the current year from SALESDATE and NETNETSALES,
					// and the previous year from SALESDATE1 and NETNETSALES1. The categories are
					// the first five characters of each current date. Each year is read at
					// characters 6 to 9 of the first date, so the dates must start in a
					// ten-character dd-mm-yyyy form.
					String salesdate = parseXMLForTag(aResponse, "SALESDATE");
					String netnetsales = jsNumbers(parseXMLForTag(aResponse,
							"NETNETSALES"));
					String salesdate1 = parseXMLForTag(aResponse, "SALESDATE1");
					String netnetsales1 = jsNumbers(parseXMLForTag(aResponse,
							"NETNETSALES1"));

					// Cuts the comma that jsNumbers leaves after the last value.
					netnetsales = netnetsales
							.substring(0, netnetsales.length() - 1);
					netnetsales1 = netnetsales1.substring(0,
							netnetsales1.length() - 1);
					String prevyear = salesdate1.substring(0, 10).substring(6,
							10);
					String curryear = salesdate.substring(0, 10).substring(6,
							10);

					String result = "[{";
					result += "name:'" + jsEscape(curryear) + "',";
					result += "data:[" + netnetsales + "]},{";
					result += "name:'" + jsEscape(prevyear) + "',";
					result += "data:[" + netnetsales1 + "]}]";

					File file = new File(sourcePath, "bar.html");

					StringBuilder text = new StringBuilder();
					try (BufferedReader br = new BufferedReader(
								new FileReader(file))) {
						String line;

						while ((line = br.readLine()) != null) {
							text.append(line);
							text.append('\n');
						}
					} catch (IOException e) {

					}

					String[] net = salesdate.split(">");
					String category = "[";
					for (int x = 0; x < net.length; x++)
						category += "'" + jsEscape(net[x].substring(0, 5)) + "',";// get day & month eg. 12-03
					category = category.substring(0, category.length() - 1);// remove last ,
					category += "]";

					String finalstring = text.toString().replace("<!data!>",
							result);
					// add date to be display
					finalstring = finalstring.replace("<!category!>", category);

					// save bar.html
					htmlWriter(finalstring, "bar.html");
					
					new AsyncFetch("ValidateUser").execute();
				
				} else if (method == "GetTotalWeeklySalesXML") {
					// Totals by date from NETNETSALES and GROUP1; the two arrays line up by index.
					String netSales = parseXMLForTag(aResponse, "NETNETSALES");
					String netDate = parseXMLForTag(aResponse, "GROUP1");
					String[] netSalesArray = netSales.split(">");
					String[] netDateArray = netDate.split(">");
					updateTotalUI(netSalesArray, netDateArray);

					bup_response = aResponse;
					
					new AsyncFetch("ValidateUser").execute();

				} else if (method == "GetLatestUpdateXML") {
					// The tag is the service's element name with each space written as _x0020_.
					String store = parseXMLForTag(aResponse, "Store");
					String lastDate = parseXMLForTag(aResponse,
							"Last_x0020_Updated_x0020_Date");
					String[] storeArray = store.split(">");
					String[] lastDateArray = lastDate.split(">");
					updateLastUpdateUI(lastDateArray, storeArray);
					new AsyncFetch("ValidateUser").execute();
				

				} else if (method == "GetVendorAllSalesSummaryXML") {
					// The same setup as the general summary branch: daily by store, both
					// highlighted.
					upString = "daily";
					downString = "store";
					btnDaily.setBackgroundColor(Color.parseColor("#339966"));
					btnStore.setBackgroundColor(Color.parseColor("#339966"));
					btnDaily.setTextColor(Color.WHITE);
					btnStore.setTextColor(Color.WHITE);
					updateAllSalesUI(aResponse, upString, downString);
				
				} else if (method == "GetVendorCheqeuListXML") {
					String checqueNo = parseXMLForTag(aResponse, "CHEQUENO");
					String vendor = parseXMLForTag(aResponse, "VENDOR");
					String collector = parseXMLForTag(aResponse, "COLLECTEDBY");
					String docDate = parseXMLForTag(aResponse, "DOCUMENTDATE");
					String docStatus = parseXMLForTag(aResponse,
							"DOCUMENTSTATUS");

					String[] checqueNoArray = checqueNo.split(">");
					String[] vendorArray = vendor.split(">");
					String[] collectorArray = collector.split(">");
					String[] docDateArray = docDate.split(">");
					String[] docStatusArray = docStatus.split(">");

					updateChequeUI(checqueNoArray, vendorArray, collectorArray,
							docDateArray, docStatusArray);
					new AsyncFetch("ValidateUser").execute();
				} else if (method == "GetVendorWeeklySalesXML") {
					// Same line chart build as the general weekly branch above.
					String from = parseXMLForTag(aResponse, "FROMDATE");
					String to = parseXMLForTag(aResponse, "TODATE");
					String title = new StringBuilder().append("Sales from ")
							.append(jsEscape(from.substring(0, from.length() - 1)))
							.append(" to ")
							.append(jsEscape(to.substring(0, to.length() - 1))).toString();
					String date = parseXMLForTag(aResponse, "FULLGROUP1");
					String grp = parseXMLForTag(aResponse, "FULLGROUP2");
					String fnetsales = parseXMLForTag(aResponse,
							"FULLNETNETSALES");
					String ven = parseXMLForTag(aResponse, "VENDORCOUNT");
					int vendorcount = Integer.parseInt(ven.substring(0,
							ven.length() - 1));
					// split string to array
					String[] netarray = fnetsales.split(">");
					String[] grparray = grp.split(">");
					String result = "[";
					String data[] = new String[vendorcount];
					int ctr = 0;
					for (int x = 0; x < netarray.length; x++) {
						data[ctr] += jsNumber(netarray[x]) + ",";
						ctr++;
						if (ctr == vendorcount)
							ctr = 0;
					}
					for (int x = 0; x < vendorcount; x++)
						result += "{ name: '" + jsEscape(grparray[x]) + "', data: ["
								+ data[x].substring(0, data[x].length() - 1)
										.replace("null", "") + "]},";
					result = result.substring(0, result.length() - 1) + "]";

					// get sales date and store into respective array
					String[] net = date.split(">");
					String category = "[";
					for (int x = 0; x < net.length; x++)
						category += "'" + jsEscape(net[x]) + "',";
					category = category.substring(0, category.length() - 1);// remove last ,
					category += "]";

					File file = new File(sourcePath, "line.html");

					StringBuilder text = new StringBuilder();
					try (BufferedReader br = new BufferedReader(
								new FileReader(file))) {
						String line;

						while ((line = br.readLine()) != null) {
							text.append(line);
							text.append('\n');
						}
					} catch (IOException e) {

					}

					Log.i("LOG_TAG", "Line graph:" + text.toString());

					String finalstring = text.toString().replace("<!title!>",
							title);

					finalstring = finalstring.replace("<!category!>", category);

					finalstring = finalstring.replace("<!data!>", result);

					htmlWriter(finalstring, "line.html");
					
					new AsyncFetch("ValidateUser").execute();
					Log.e(method, aResponse);
				} else if (method == "GetVendorTopBrandXML") {
					// Same pie chart build as the general top brand branch.
					String year = parseXMLForTag(aResponse, "BRANDSALESDATE");
					String brandcode = parseXMLForTag(aResponse, "BRANDCODE");
					String sales = parseXMLForTag(aResponse,
							"BRANDYTDSALESAMOUNT");

					Log.i("GetTopBrandXML", "Year:" + year + " BrandCode"
							+ brandcode + " ");

					year = jsEscape(year.substring(0, 4));// get year only yyyy-mm-dd

					String[] aryBrand = brandcode.split(">"); // split by >
					String[] arySales = sales.split(">");
					String result = "[";

					for (int x = 0; x < arySales.length; x++) {
						if (x == arySales.length - 1)
							result += "[\"" + jsEscape(aryBrand[x]) + "\", "
									+ jsNumber(arySales[x]) + "]";
						else
							result += "[\"" + jsEscape(aryBrand[x]) + "\", "
									+ jsNumber(arySales[x]) + "],";
					}
					result += "]";

					File file = new File(sourcePath, "pie.html");

					StringBuilder text = new StringBuilder();
					try (BufferedReader br = new BufferedReader(
								new FileReader(file))) {
						String line;

						while ((line = br.readLine()) != null) {
							text.append(line);
							text.append('\n');
						}
					} catch (IOException e) {

					}

					String finalstring = text.toString().replace("<!data!>",
							result);
					finalstring = finalstring
							.replace("<!name!>", "'BRAND',");
					finalstring = finalstring.replace("<!title!>",
							("'Top 3 Brands in Year " + year + "'"));

					// save pie.html
					htmlWriter(finalstring, "pie.html");
					
					new AsyncFetch("ValidateUser").execute();
				} else if (method == "GetVendorYearlyComparisonXML") {
					// Same bar chart build as the general comparison branch, except for where the
					// categories come from, below.
					String salesdate = parseXMLForTag(aResponse,
							"SALESDATE");
					String netnetsales = jsNumbers(parseXMLForTag(aResponse,
							"NETNETSALES"));
					String salesdate1 = parseXMLForTag(aResponse, "SALESDATE1");
					String netnetsales1 = jsNumbers(parseXMLForTag(aResponse,
							"NETNETSALES1"));

					netnetsales = netnetsales
							.substring(0, netnetsales.length() - 1);
					netnetsales1 = netnetsales1.substring(0,
							netnetsales1.length() - 1);
					String prevyear = salesdate1.substring(0, 10).substring(6,
							10);
					String curryear = salesdate.substring(0, 10).substring(6,
							10);

					String result = "[{";
					result += "name:'" + jsEscape(curryear) + "',";
					result += "data:[" + netnetsales + "]},{";
					result += "name:'" + jsEscape(prevyear) + "',";
					result += "data:[" + netnetsales1 + "]}]";

					File file = new File(sourcePath, "bar.html");

					StringBuilder text = new StringBuilder();
					try (BufferedReader br = new BufferedReader(
								new FileReader(file))) {
						String line;

						while ((line = br.readLine()) != null) {
							text.append(line);
							text.append('\n');
						}
					} catch (IOException e) {

					}

					// Here the categories come from SALESDATE1, the previous-year dates, while the
					// general branch takes them from SALESDATE.
					String[] net = salesdate1.split(">");
					String category = "[";
					for (int x = 0; x < net.length; x++)
						category += "'" + jsEscape(net[x].substring(0, 5)) + "',";
					category = category.substring(0, category.length() - 1);// remove last ,
					category += "]";

					String finalstring = text.toString().replace("<!data!>",
							result);
					// add date to be display
					finalstring = finalstring.replace("<!category!>", category);

					// save bar.html
					htmlWriter(finalstring, "bar.html");

					new AsyncFetch("ValidateUser").execute();
					Log.e(method, aResponse);
				} else if (method == "GetVendorTotalWeeklySalesXML") {
					// Same as the general total weekly branch, with the response also logged.
					String netSales = parseXMLForTag(aResponse, "NETNETSALES");
					String netDate = parseXMLForTag(aResponse, "GROUP1");
					String[] netSalesArray = netSales.split(">");
					String[] netDateArray = netDate.split(">");
					updateTotalUI(netSalesArray, netDateArray);

					bup_response = aResponse;
					Log.e(method, aResponse);
					new AsyncFetch("ValidateUser").execute();

				} else if (method == "GetVendorLatestUpdateXML") {
					// Same as the general last-updated branch.
					String store = parseXMLForTag(aResponse, "Store");
					String lastDate = parseXMLForTag(aResponse,
							"Last_x0020_Updated_x0020_Date");
					String[] storeArray = store.split(">");
					String[] lastDateArray = lastDate.split(">");
					updateLastUpdateUI(lastDateArray, storeArray);
					new AsyncFetch("ValidateUser").execute();
				} else if (method == "ValidateUser") {
					parseXMLForTag(aResponse, "ValidateUserResult");
				}

			} catch (Exception e) {
				Log.e("Dashboard ERROR #11", e + "");

			}
		}

	}

	/**
	 * Fetches the breakdown for one weekly total row. The position comes from updateTotalUI and
	 * the category is STORE, BRAND or VENDOR. The task shows its own loading dialog, which cannot
	 * be cancelled, and passes the code and amount arrays to updateUI.
	 */
	public class Weekly extends AsyncTask<String, String, String> {

		int position;
		String cat;

		public Weekly(int position, String cat) {
			this.position = position;
			this.cat = cat;

		}

		ProgressDialog progress;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			progress = new ProgressDialog(DashboardActivity.this);
			progress.setCancelable(false);
			progress.show();
			progress.setMessage("Loading..");
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				// Cleared first, so a failed call cannot leave an older response to be parsed.
				weeklyResponse = "";
				WebserviceCall webService = new WebserviceCall();
				
				// vendor users query the vendor service
				if (localStorage.readString("keycode").toUpperCase().contains("PARKSON"))
					weeklyResponse = webService.GetVendor5ParameterResponseXML("GetVendorWeeklySalesDetailXML", localStorage.readString("userId"), "YOUR_SECRET_KEY", position, cat,localStorage.readString("curVendor"));
				else if (localStorage.readString("keycode").toUpperCase().contains("HLPD"))
					weeklyResponse = webService.GetVendor5ParameterResponseXML("GetVendorWeeklySalesDetailXML", localStorage.readString("Temp_ID"), "YOUR_SECRET_KEY", position, cat,localStorage.readString("curVendor"));
				else
					weeklyResponse = webService.GetWeeklySalesDetailXML("GetWeeklySalesDetailXML", localStorage.readString("userId"), "YOUR_SECRET_KEY", position, cat);
					
				
			} catch (Exception e) {
				Log.e("Dashboard ERROR #7", e + "");

			}
			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				progress.dismiss();
				// The category picks the tags: VENDORFULLNETNETSALES and VENDORCODE,
				// STOREFULLNETNETSALES and STORECODE, or BRANDFULLNETNETSALES and BRANDCODE. Each
				// pair is split into parallel arrays for updateUI, and any other category shows
				// nothing.
				if (cat.toUpperCase().equals("VENDOR")) {
					String compNetSales = parseXMLForTag(weeklyResponse,
							"VENDORFULLNETNETSALES");
					String compCodes = parseXMLForTag(weeklyResponse,
							"VENDORCODE");

					String[] compSales = compNetSales.split(">");
					String[] compCode = compCodes.split(">");
					updateUI(compCode, compSales, cat);
				} else if (cat.toUpperCase().equals("STORE")) {
					String storeNetSales = parseXMLForTag(weeklyResponse,
							"STOREFULLNETNETSALES");
					String storeCodes = parseXMLForTag(weeklyResponse,
							"STORECODE");

					String[] storeSales = storeNetSales.split(">");
					String[] storeCode = storeCodes.split(">");
					updateUI(storeCode, storeSales, cat);
				} else if (cat.toUpperCase().equals("BRAND")) {
					String brandNetSales = parseXMLForTag(weeklyResponse,
							"BRANDFULLNETNETSALES");
					String brandCodes = parseXMLForTag(weeklyResponse,
							"BRANDCODE");

					String[] brandSales = brandNetSales.split(">");
					String[] brandCode = brandCodes.split(">");
					updateUI(brandCode, brandSales, cat);
				}

			} catch (Exception e) {
				Log.e("Dashboard ERROR #8", e + "");

			}
		}

	}
}
