package com.brinovio.mobile.Parkson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import java.nio.file.Paths;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import sales.SalesService;

// Starts the stand-in sales service around each test, points the app's unchanged address at it
// through the JVM's proxy setting, and logs in through Login as a person would.
final class StandIn extends ExternalResource {
	static SalesService service;

	@Override
	protected void before() throws Exception {
		service = SalesService.start(0, Paths.get("stubs/service/sales/sales-data.txt"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.port()));
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "test-device");
		// each AsyncTask's work runs when it is executed; its result waits for the main looper
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	@Override
	protected void after() {
		service.stop();
	}

	static Login login(String user, String pass, String keycode, boolean remember) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.username)).setText(user);
		((EditText) login.findViewById(R.id.password)).setText(pass);
		((EditText) login.findViewById(R.id.companypassword)).setText(keycode);
		login.remember.setChecked(remember);
		login.findViewById(R.id.login).performClick();
		ShadowLooper.idleMainLooper();
		return login;
	}

	// the screen the last one started, opened with the intent it was given
	static <T extends Activity> T next(Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return screen;
	}
}
