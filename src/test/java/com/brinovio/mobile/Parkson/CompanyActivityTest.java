/*
 * Tests the supplier picker that Login opens for a PARKSON01 user. Before each test, the font size
 * is stored as 14, the user logs in through StandIn.login, and the CompanyActivity that Login
 * started is built from its intent, so every test begins with the supplier list already loaded
 * from the sales service. Choices made on the screen are read back from the same LocalStorage file
 * the app writes, and screens it opens are read from Robolectric's queue of started intents.
 */
package com.brinovio.mobile.Parkson;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CompanyActivityTest {
	@Rule
	public StandIn standIn = new StandIn();
	CompanyActivity company;
	LocalStorage storage = new LocalStorage(RuntimeEnvironment.getApplication());

	@Before
	public void openCompanyActivity() {
		storage.write("FONT_SIZE", 14);
		StandIn.login("parky", "parkson123", "PARKSON01", false);
		company = StandIn.next(CompanyActivity.class);
	}

	@Test
	public void listsTheUsersSuppliersInTheStoredFontSize() {
		ListAdapter suppliers = company.combody.getAdapter();
		assertEquals(3, suppliers.getCount());
		assertEquals("ALP001 Alpha Trading", suppliers.getItem(0));
		// getTextSize is in pixels; 14f matches the stored 14 sp because Robolectric's default
		// mdpi screen makes one sp equal one pixel.
		assertEquals(14f, ((TextView) company.findViewById(R.id.textView1)).getTextSize(), 0.01);
	}

	@Test
	public void searchFiltersAndATapStoresThatSupplierAndOpensTheDashboard() throws Exception {
		company.inputSearch.setText("beta");
		ListView list = company.combody;
		// ArrayAdapter filters on a worker thread and posts the result to the main looper, so the
		// loop sleeps and drains the looper up to 100 times, about two seconds, until one row is
		// left.
		for (int i = 0; i < 100 && list.getAdapter().getCount() != 1; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals("BET002 Beta Goods", list.getAdapter().getItem(0));
		// getView with a null convertView builds a row for performItemClick without the list being
		// laid out.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("BET002", storage.readString("curVendor"));
		assertEquals("T200", storage.readString("Temp_ID"));
		assertNotNull(StandIn.next(DashboardActivity.class));
	}

	@Test
	public void refreshReloadsTheList() {
		ListAdapter before = company.combody.getAdapter();
		company.findViewById(R.id.comref).performClick();
		ShadowLooper.idleMainLooper();
		// assertNotSame shows that refresh installs a new adapter rather than refilling the old
		// one.
		assertNotSame(before, company.combody.getAdapter());
		assertEquals(3, company.combody.getAdapter().getCount());
		// with the service gone the list empties, and the screen stays
		StandIn.service.stop();
		company.findViewById(R.id.comref).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("", company.combody.getAdapter().getItem(0));
		ListView list = company.combody;
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// getNextStartedActivity pops Robolectric's queue of started intents, so null means
		// tapping the blank row started no screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void logoutAndBackAskFirstThenOpenLogin() {
		company.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to logout?", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		company.findViewById(R.id.comlog).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(company.isFinishing());
		assertNotNull(StandIn.next(Login.class));
	}
}
