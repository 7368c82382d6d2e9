/*
 * Exercises the launch path and the Login screen. Splash reaches Login through the manifest, Login
 * does its start-up work (fonts, chart files, default font size and the network message), and
 * logins are tried for each kind of user, with wrong credentials, with a stopped service and with
 * the remember-me box. Tests that need no reply build Login with Robolectric directly. Those that
 * need a service reply go through StandIn.login, which fills the three fields, clicks login and
 * drains the main looper.
 */
package com.brinovio.mobile.Parkson;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Rule
	public StandIn standIn = new StandIn();

	/**
	 * Reads the message from the latest toast's view, which is expected to be a LinearLayout whose
	 * first child is the TextView.
	 */
	static String latestToast() {
		LinearLayout layout = (LinearLayout) ShadowToast.getLatestToast().getView();
		return ((TextView) layout.getChildAt(0)).getText().toString();
	}

	@Test
	public void splashOpensLoginThroughTheManifestAndFinishes() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Login is started only after the splash's pause, so the test waits 3.5 s of real time
		// before reading the queue.
		Thread.sleep(3500);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.tutorial.CLEARSCREEN", next.getAction());
		// resolveActivity matches the custom action against the manifest's intent filters, showing
		// that the action reaches Login without naming the class.
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(next, 0);
		assertEquals(Login.class.getName(), target.activityInfo.name);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void loginOpensWithFontTemplatesAndDefaultFontSize() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		assertNotNull(((EditText) login.findViewById(R.id.username)).getTypeface());
		assertEquals(View.INVISIBLE, login.findViewById(R.id.netText).getVisibility());
		File src = new File(Environment.getExternalStorageDirectory(), "Android/Parkson/src");
		// Each chart template and the script must exist and have content; the file name is the
		// assertion message, so a failure names the file that failed.
		for (String name : new String[] { "line.html", "bar.html", "pie.html", "highcharts.js" })
			assertTrue(name, new File(src, name).length() > 0);
		LocalStorage storage = new LocalStorage(login);
		assertEquals(20, storage.readInt("FONT_SIZE"));
		// A first start leaves FONT_SIZE at 20 and path2 as the src folder with a trailing slash.
		assertEquals(src.getPath() + "/", storage.readString("path2"));
	}

	@Test
	public void noNetworkShowsTheInternetMessage() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment
				.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network info makes the app see no connection when Login is created.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		TextView netText = (TextView) login.findViewById(R.id.netText);
		assertEquals(View.VISIBLE, netText.getVisibility());
		assertEquals(login.getString(R.string.Internet), netText.getText().toString());
	}

	@Test
	public void emptyFieldToastsAndCallsNoService() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.username)).setText("alice");
		((EditText) login.findViewById(R.id.password)).setText("secret");
		login.findViewById(R.id.login).performClick();
		assertEquals("Complete all fields.", latestToast());
		// The keycode field is left empty, and the absence of any dialog shows that no service
		// call was started.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void fontSizeMenuStoresThePickedSize() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		assertTrue(shadowOf(login).clickMenuItem(R.id.action_settings));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		NumberPicker picker = (NumberPicker) shadowOf(dialog).getView();
		picker.setValue(14);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(14, new LocalStorage(login).readInt("FONT_SIZE"));
	}

	@Test
	public void keyCodeUserOpensTheDashboardWithUserAndRoleStored() {
		// A lowercase keycode still logs in because SalesService compares VendorCode
		// case-insensitively.
		StandIn.login("alice", "alpha123", "alphakey", false);
		assertNotNull(StandIn.next(DashboardActivity.class));
		LocalStorage storage = new LocalStorage(RuntimeEnvironment.getApplication());
		assertEquals("U100", storage.readString("userId"));
		// userId and userRole come from the USERID and USERROLE fields of the VerifyLoginV1 reply.
		assertEquals("ACCOUNT MANAGER", storage.readString("userRole"));
	}

	@Test
	public void parksonUserOpensCompanyActivityWithEnterOnThePassword() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.user.setText("parky");
		login.pass.setText("parkson123");
		login.keycode.setText("PARKSON01");
		// Pressing Enter on the password field starts the login without the button; idling the
		// looper delivers the reply.
		login.pass.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		ShadowLooper.idleMainLooper();
		assertNotNull(StandIn.next(CompanyActivity.class));
	}

	@Test
	public void wrongPasswordToastsAndStaysOnLogin() {
		Login login = StandIn.login("alice", "wrong", "ALPHAKEY", false);
		assertEquals("Invalid username and password", latestToast());
		assertFalse(login.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void unreachableServiceShowsNetTextAndEmptiesTheFields() {
		// With the service stopped first, the login call fails; the user and keycode fields are
		// cleared and no screen starts.
		StandIn.service.stop();
		Login login = StandIn.login("alice", "alpha123", "ALPHAKEY", false);
		assertEquals(View.VISIBLE, login.netText.getVisibility());
		assertEquals(login.getString(R.string.Internet), login.netText.getText().toString());
		assertEquals("", login.user.getText().toString());
		assertEquals("", login.keycode.getText().toString());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void rememberMeRefillsTheFieldsOnTheNextStartOnlyWhenTicked() {
		StandIn.login("alice", "alpha123", "ALPHAKEY", false);
		Login next = Robolectric.buildActivity(Login.class).setup().get();
		assertEquals("", next.user.getText().toString());
		// All logins share one preferences file, so this ticked login replaces what the unticked
		// one left, and the next Login refills all three fields.
		StandIn.login("alice", "alpha123", "ALPHAKEY", true);
		next = Robolectric.buildActivity(Login.class).setup().get();
		assertTrue(next.remember.isChecked());
		assertEquals("alice", next.user.getText().toString());
		assertEquals("alpha123", next.pass.getText().toString());
		assertEquals("ALPHAKEY", next.keycode.getText().toString());
	}
}
