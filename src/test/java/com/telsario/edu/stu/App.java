package com.telsario.edu.stu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.telsario.edu.stu.activity.HomeActivity;
import com.telsario.edu.stu.data.UserAccount;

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
		// Goes through the package manager, so the test follows whichever activity the manifest
		// marks as the launcher.
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return open(intent);
	}

	public static Activity open(Intent intent) throws Exception {
		// setup() takes the activity through create, start, resume and visible, so its views are
		// laid out as a user would see them.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/** Waits until the app starts an activity of the given class, and brings it up. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Class<T> type) throws Exception {
		// An array, so the lambda can keep the match.
		final Intent[] started = new Intent[1];
		Server.waitFor(() -> {
			// Each poll takes one started intent off the queue; an intent for another class is
			// dropped, not kept for a later call.
			Intent intent = shadowOf(app()).getNextStartedActivity();
			if (intent != null && intent.getComponent().getClassName().equals(type.getName())) {
				started[0] = intent;
			}
			return started[0] != null;
		});
		return (T) open(started[0]);
	}

	/** Starts the app as on any run after the first (the guide pages seen) and returns Home. */
	public static HomeActivity home() throws Exception {
		// Marks the guide as seen before the launch, so the loading screen goes on to Home instead
		// of showing the guide.
		app().getSharedPreferences("pocket.ini", 0).edit().putBoolean("isfrist", false).commit();
		launch();
		// Lets the loading screen's delayed step run before waiting for Home.
		idle(1000);
		return next(HomeActivity.class);
	}

	/** Signs in through Home's login panel and waits until the user is signed in. */
	public static UserAccount signIn(HomeActivity home, String name, String password) throws Exception {
		((EditText) home.findViewById(R.id.username_input)).setText(name);
		((EditText) home.findViewById(R.id.password_input)).setText(password);
		home.findViewById(R.id.login_btn).performClick();
		// Both the name and login state "1" must hold before the account is returned.
		Server.waitFor(() -> BaseApplication.getUserAccount() != null && name.equals(BaseApplication.getUserAccount().getLoginName())
				&& "1".equals(BaseApplication.getUserAccount().getLoginState()));
		return BaseApplication.getUserAccount();
	}

	/** Lets the UI thread's delayed tasks run, the given milliseconds of app time. */
	public static void idle(long millis) {
		// idleFor moves the looper's clock on, so tasks posted with a delay of up to millis run
		// without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The class of the activity the app started last (or the action of another app's screen), "" when none. */
	public static String started() {
		Intent intent = shadowOf(app()).getNextStartedActivity();
		// An intent without a component names no class, so its action is returned. Like next, this
		// takes the intent off the queue.
		return intent == null ? "" : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
	}

	/** The text of the latest toast. */
	public static String toast() {
		return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}

	/** Waits until the latest toast says the text. */
	public static void waitForToast(String text) throws Exception {
		Server.waitFor(() -> text.equals(toast()));
	}

	/** The content of the popup the app showed last. */
	public static android.view.View popup() {
		return shadowOf(app()).getLatestPopupWindow().getContentView();
	}

	/** Opens a screen from Home's centre menu. */
	public static <T extends Activity> T fromMenu(HomeActivity home, int icon, Class<T> screen) throws Exception {
		home.findViewById(R.id.button_menu).performClick();
		// The centre menu shows as a popup window, so the icon is looked up in its content.
		popup().findViewById(icon).performClick();
		return next(screen);
	}

	/** Home on its personal-centre page. */
	public static HomeActivity center(HomeActivity home) {
		home.findViewById(R.id.center).performClick();
		idle(100);
		return home;
	}

	/** Scrolls a list to its last row and lets it come to rest, as a user's fling to the end. */
	public static void scrollToEnd(android.widget.ListView list) {
		// A fixed 480 by 100000 size gives the rows room to be laid out before the listener is
		// told the list came to rest.
		list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
				android.view.View.MeasureSpec.makeMeasureSpec(100000, android.view.View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 100000);
		// Calls the scroll listener straight away with SCROLL_STATE_IDLE, as the list would after
		// a fling ends.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list,
				android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}
}
