package com.telsario.edu.stu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as its user would: launches it from the launcher, and brings up each screen it
 * starts.
 */
public class App {
	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Launches the manifest's launcher activity, as a launcher would. */
	public static Activity launch() throws Exception {
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return open(intent);
	}

	public static Activity open(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/** Waits until the app starts an activity of the given class, and brings it up. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Class<T> type) throws Exception {
		final Intent[] started = new Intent[1];
		Server.waitFor(() -> {
			Intent intent = shadowOf(app()).getNextStartedActivity();
			if (intent != null && intent.getComponent().getClassName().equals(type.getName())) {
				started[0] = intent;
			}
			return started[0] != null;
		});
		return (T) open(started[0]);
	}

	/** Lets the UI thread's delayed tasks run, the given milliseconds of app time. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
