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
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.File;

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

	static String latestToast() {
		LinearLayout layout = (LinearLayout) ShadowToast.getLatestToast().getView();
		return ((TextView) layout.getChildAt(0)).getText().toString();
	}

	@Test
	public void splashOpensLoginThroughTheManifestAndFinishes() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Thread.sleep(3500);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.tutorial.CLEARSCREEN", next.getAction());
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
		for (String name : new String[] { "line.html", "bar.html", "pie.html", "highcharts.js" })
			assertTrue(name, new File(src, name).length() > 0);
		LocalStorage storage = new LocalStorage(login);
		assertEquals(20, storage.readInt("FONT_SIZE"));
		assertEquals(src.getPath() + "/", storage.readString("path2"));
	}

	@Test
	public void noNetworkShowsTheInternetMessage() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment
				.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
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
}
