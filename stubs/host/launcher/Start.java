// The app's start in its host. Robolectric stands in for the Android device: this opens the
// manifest's launcher activity as a device would, follows the screen it starts after its pause,
// and prints each screen. Run it with: mvn -q test -Dtest=Start
package launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// a device always has an id
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
				"host-device");
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = open(app, intent);
		Thread.sleep(3500);
		open(app, Shadows.shadowOf(app).getNextStartedActivity());
		System.out.println(screen.getLocalClassName() + " finished: " + screen.isFinishing());
	}

	private static Activity open(Application app, Intent intent) throws Exception {
		String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		Activity screen = Robolectric.buildActivity(
				Class.forName(name).asSubclass(Activity.class), intent).setup().get();
		System.out.println("== " + screen.getLocalClassName() + " (" + intent + ")");
		print(screen.getWindow().getDecorView(), "");
		return screen;
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println(indent + view.getClass().getSimpleName() + " \""
					+ text.getText() + "\"" + (text.getHint() == null ? "" : " hint \""
					+ text.getHint() + "\""));
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
