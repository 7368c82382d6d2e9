/*
 * Checks DashboardActivity one screen at a time with Robolectric. Each test logs in through
 * StandIn and builds the dashboard from the intent that Login started, or that CompanyActivity
 * started for PARKSON and HLPD users. The helpers keep tests short: open and openFor reach the
 * dashboard, rows flattens a list of Items into code=amount text, and tap clicks a view and then
 * drains the main looper so posted results are in place before asserting. Expected figures follow
 * from the sales service's data, in which the service's today is 10/03/2026.
 */
package com.brinovio.mobile.Parkson;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

	@Rule
	public StandIn standIn = new StandIn();

	static DashboardActivity open(String user, String pass, String keycode) {
		StandIn.login(user, pass, keycode, false);
		return StandIn.next(DashboardActivity.class);
	}

	// a PARKSON or HLPD user picks the supplier in the given row of CompanyActivity
	static DashboardActivity openFor(String user, String pass, String keycode, int row) {
		StandIn.login(user, pass, keycode, false);
		ListView list = StandIn.next(CompanyActivity.class).combody;
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		return StandIn.next(DashboardActivity.class);
	}

	/**
	 * Flattens a list of Items into item1=item2 pairs joined by spaces. For example, rows (S01,
	 * 260.00) and (S02, 0.00) give "S01=260.00 S02=0.00". An adapter item that is not an Items
	 * makes the cast throw.
	 */
	static String rows(ListView list) {
		StringBuilder rows = new StringBuilder();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			rows.append(((Items) adapter.getItem(i)).getItem1()).append('=')
					.append(((Items) adapter.getItem(i)).getItem2()).append(' ');
		return rows.toString().trim();
	}

	static String text(DashboardActivity dash, int id) {
		return ((TextView) dash.findViewById(id)).getText().toString();
	}

	/**
	 * With StandIn's inline executor, an AsyncTask's work has already run by the time the click
	 * returns; draining the looper delivers its result before the next assertion.
	 */
	static void tap(DashboardActivity dash, int id) {
		dash.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void summaryListsDailyStoresLargestFirstAndRedrawsByPeriodAndCategory() {
		DashboardActivity dash = open("alice", "alpha123", "ALPHAKEY");
		assertEquals("   alice\n   ALPHAKEY", text(dash, R.id.btnadmin));
		// Rows show today's sales by store, largest first. S02 still appears, at 0.00, because
		// SalesService's summary keeps every code with sales earlier this year.
		assertEquals("S01=260.00 S02=0.00", rows(dash.lv));
		assertEquals("260.00", text(dash, R.id.tvAllSales));
		assertEquals("TOTAL( 2026-03-10 )", text(dash, R.id.tvAllSalesTag));
		tap(dash, R.id.btnWTD);
		tap(dash, R.id.btnBrand);
		// After WTD and Brand, the rows are week-to-date brand totals, largest first, and the
		// headline is their sum: 350.75 + 60.00 + 49.25 + 0.00 = 460.00.
		assertEquals("AL-A=350.75 AL-D=60.00 AL-C=49.25 AL-B=0.00", rows(dash.lv));
		assertEquals("460.00", text(dash, R.id.tvAllSales));
		tap(dash, R.id.btnYTD);
		tap(dash, R.id.btnComp);
		// Year to date by company gives one row, since this user sees ALP001 alone, and the amount
		// carries a thousands separator.
		assertEquals("ALP001=3,550.75", rows(dash.lv));
	}

	@Test
	public void vendorAndTempIdUsersSeeThePickedSupplierOnly() {
		DashboardActivity parkson = openFor("parky", "parkson123", "PARKSON01", 1);
		// The -BET002 suffix on the keycode shows which supplier row 1 picked; the dashboard then
		// lists only that supplier's stores.
		assertEquals("   parky\n   PARKSON01-BET002", text(parkson, R.id.btnadmin));
		assertEquals("S02=66.00 S03=0.00", rows(parkson.lv));
		DashboardActivity hlpd = openFor("hilda", "hlpd123", "HLPD01", 2);
		assertEquals("S03=33.00", rows(hlpd.lv));
	}

	@Test
	public void sideMenuSlidesInAndOut() {
		DashboardActivity dash = open("alice", "alpha123", "ALPHAKEY");
		// slide is the screen width less the side menu's width, which is the distance MainDash
		// moves: right by slide for the left menu, and left by the same amount for the right one.
		int slide = dash.width - dash.side;
		tap(dash, R.id.btnleft);
		// Idling a second of looper time lets the slide animation end before getX is read.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, dash.ScrollMen.getVisibility());
		assertEquals(slide, dash.MainDash.getX(), 0.5);
		tap(dash, R.id.btnleft);
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(0, dash.MainDash.getX(), 0.5);
		assertEquals(View.INVISIBLE, dash.ScrollMen.getVisibility());
		tap(dash, R.id.btnright);
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(-slide, dash.MainDash.getX(), 0.5);
		assertEquals(View.GONE, dash.ScrollMen.getVisibility());
	}

	@Test
	public void weeklySalesListsSevenDaysAndADaysDetailByCategory() {
		DashboardActivity dash = open("alice", "alpha123", "ALPHAKEY");
		tap(dash, R.id.btnweeksales);
		assertEquals("Weekly Sales", dash.title.getText().toString());
		ListView list = dash.listlayoutbottom;
		assertEquals(7, list.getAdapter().getCount());
		assertTrue(rows(list).startsWith("04/03/2026 00:00:00=200.50 "));
		assertTrue(rows(list).endsWith(" 10/03/2026 00:00:00=260.00"));
		// The total is the seven daily amounts added up: 200.50 + 95.00 + 185.25 + 110.00 + 200.00
		// + 200.00 + 260.00 = 1,250.75, the same series the line chart test expects.
		assertEquals("1,250.75", dash.totalDisp.getText().toString());

		// Each pair holds a menu choice's title and the rows expected for one day's detail; every
		// choice sums to 200.00, which is that day's weekly amount.
		String[][] choices = { { "Sales By Store", "S01=200.00" },
				{ "Sales By Brand", "AL-A=140.00 AL-D=60.00" }, { "Sales By COMPANY", "ALP001=200.00" } };
		for (int choice = 0; choice < 3; choice++) {
			list = dash.listlayoutbottom;
			// Row 5 is the sixth day, 09/03/2026. The dialog's view is a LinearLayout whose
			// children are the choices, clicked by index.
			list.performItemClick(list.getAdapter().getView(5, null, list), 5, 0);
			((LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView())
					.getChildAt(choice).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals(choices[choice][0], dash.title.getText().toString());
			assertEquals(choices[choice][1], rows(dash.listlayoutbottom));
			assertEquals("TOTAL ( 09-03-2026 )",
					((TextView) dash.listlayouttop.getChildAt(0)).getText().toString());
			assertEquals("200.00", dash.totalDisp.getText().toString());
			// btnleft acts as back on a detail list, returning to Weekly Sales so that the next
			// choice starts again from the seven-day list.
			tap(dash, R.id.btnleft);
			assertEquals("Weekly Sales", dash.title.getText().toString());
		}
		assertEquals(7, dash.listlayoutbottom.getAdapter().getCount());
	}

	/**
	 * Taps a chart button, checks that the WebView loaded the page's file URL under external
	 * storage's Android/Parkson folder and that a ValidateUser reply came back, then returns the
	 * text of that page file.
	 */
	static String chart(DashboardActivity dash, int button, String page) throws Exception {
		tap(dash, button);
		File file = new File(Environment.getExternalStorageDirectory(), "Android/Parkson/" + page);
		assertEquals("file://" + file.getPath(), shadowOf(dash.chart).getLastLoadedUrl());
		// ValidateUser followed, with no dialog of its own
		assertTrue(dash.aResponse.contains("<ValidateUserResult>1</ValidateUserResult>"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void chartsAreFilledWrittenAndLoaded() throws Exception {
		DashboardActivity dash = openFor("parky", "parkson123", "PARKSON01", 0);
		String line = chart(dash, R.id.btnsalseoverview, "line.html");
		assertTrue(line.contains("text: 'Sales from 04/03/2026 to 10/03/2026'"));
		// One value per day, 04/03 to 10/03, for the supplier picked from row 0; the page refers
		// to its script relative to the src folder.
		assertTrue(line.contains("{ name: 'ALP001', data: [200.5,95.0,185.25,110.0,200.0,200.0,260.0]}"));
		assertTrue(line.contains("src=\"src/highcharts.js\""));
		String bar = chart(dash, R.id.btnsalescomp, "bar.html");
		// Months run from January to today's month, March, each this year against last year, which
		// gives three pairs.
		assertTrue(bar.contains("[{name:'2026',data:[1400.0,680.0,1470.75]},{name:'2025',data:[1200.0,450.0,850.0]}]"));
		assertTrue(bar.contains("categories: ['01-01','01-02','01-03']"));
		String pie = chart(dash, R.id.btntop3, "pie.html");
		assertTrue(pie.contains("[[\"AL-A\", 1751.25],[\"AL-C\", 814.25],[\"AL-B\", 810.0]]"));
		assertTrue(pie.contains("'Top 3 Brands in Year 2026'"));
	}

	@Test
	public void chequeStatusListsForAccountRolesAndShowsATappedRowsInfo() {
		DashboardActivity dash = open("alice", "alpha123", "ALPHAKEY");
		tap(dash, R.id.btncheque);
		assertEquals("Cheque Status", dash.title.getText().toString());
		ListView list = dash.listlayoutbottom;
		assertEquals("CHQ1001=Alpha Trading CHQ1002=Alpha Trading", rows(list));
		list.performItemClick(list.getChildAt(1), 1, 1);
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cheque Info", shadowOf(info).getTitle().toString());
		// The info text sits two levels into the dialog's view: the LinearLayout's first child
		// group, then that group's first TextView.
		String text = ((TextView) ((android.view.ViewGroup) ((LinearLayout) shadowOf(info)
				.getView()).getChildAt(0)).getChildAt(0)).getText().toString();
		assertTrue(text.contains("Status : READY\n\nCheque No : CHQ1002\n\nCollected By : Mei Ling"));
	}

	@Test
	public void chequeStatusRefusesOtherRolesAndLeavesTheScreen() {
		DashboardActivity dash = open("bob", "bravo123", "BETAKEY");
		tap(dash, R.id.btncheque);
		// A role outside the account roles gets an Access Invalid! dialog, and the screen stays on
		// the dashboard.
		assertEquals("Access Invalid!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals("Dashboard", dash.title.getText().toString());
		assertEquals(View.VISIBLE, dash.dashboard.getVisibility());
	}

	@Test
	public void lastUpdatedColoursEachStoresStatus() {
		DashboardActivity dash = open("alice", "alpha123", "ALPHAKEY");
		tap(dash, R.id.btnlastup);
		ListView list = dash.listlayoutbottom;
		// SalesService gives a store's newest sale date when that date is today, OUTSTANDING when
		// it is older, and NO SALES when the store has no sales.
		assertEquals("S01=2026-03-10 S02=OUTSTANDING S03=NO SALES S04=NO SALES", rows(list));
		// Expected colours for the first three rows: blue for a date, red for OUTSTANDING and
		// orange #FFA500 for NO SALES.
		int[] colours = { Color.BLUE, Color.RED, Color.parseColor("#FFA500") };
		for (int i = 0; i < 3; i++)
			assertEquals(colours[i], ((TextView) list.getAdapter().getView(i, null, list)
					.findViewById(R.id.right)).getCurrentTextColor());
	}

	@Test
	public void logoutAsksThenOpensLogin() {
		DashboardActivity dash = open("alice", "alpha123", "ALPHAKEY");
		tap(dash, R.id.btnlogout);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(dash.isFinishing());
		assertNotNull(StandIn.next(Login.class));
	}

	@Test
	public void headerTapSwitchesSupplierOnlyForParksonAndHlpd() {
		DashboardActivity own = open("alice", "alpha123", "ALPHAKEY");
		tap(own, R.id.btnadmin);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		DashboardActivity hlpd = openFor("hilda", "hlpd123", "HLPD01", 0);
		tap(hlpd, R.id.btnadmin);
		assertNotNull(StandIn.next(CompanyActivity.class));
	}
}
