package com.telsario.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's host here: starts the backend stand-in, then launches the manifest's launcher activity
 * in Robolectric as a launcher would, and brings up each activity that the app starts in turn,
 * printing them, for the seconds given by -Dseconds (default 10). It launches the app -Druns times
 * (default 2), keeping its data between runs as a device would: the first run stops at the guide
 * pages, which wait for the user; a later run goes on to Home. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Backend backend = new Backend().start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			for (int run = 1; run <= Integer.getInteger("runs", 2); run++) {
				System.out.println("[app] launch " + run);
				Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
				long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 10);
				while (intent != null || System.currentTimeMillis() < end) {
					if (intent != null) {
						String name = intent.getComponent().getClassName();
						System.out.println("[app] started " + name);
						Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
					}
					Thread.sleep(50);
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
					intent = shadowOf(app).getNextStartedActivity();
				}
			}
		} finally {
			backend.stop();
		}
	}
}
