/*
 * Checks the app's start under Robolectric. It covers LoadingActivity's start check against the
 * backend, the guide pages, the optional and forced update dialogs, auto-login, the push tags Home
 * sets and the separate LoginActivity. Each test first sets the device's state: a stored account
 * through stored(), preferences such as isfrist in pocket.ini or isMsgPush, and backend fields
 * such as versions or the splash picture. It then starts through App.launch or App.home and
 * asserts on the account, the user saved by DbManager, started activities and files.
 */
package com.telsario.edu.stu.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.telsario.edu.stu.App;
import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.Server;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.db.DbManager;
import com.telsario.edu.stu.dialog.NoticeDialog;
import com.telsario.stub.Accounts;
import com.telsario.stub.Backend;

/** The app's start: splash and start check, guide pages, auto-login, update, push, the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
	@Rule
	public Server server = new Server();

	/** Saves a user on the device, as an earlier run would have. */
	static UserAccount stored(String name, String password, String autoLogin) {
		UserAccount user = new UserAccount();
		// Fixed client id "77" and login state "0" let later assertions tell values replaced by
		// the check from the stored ones.
		user.setClientId("77");
		user.setLoginName(name);
		user.setPwd(password);
		user.setAutoLogin(autoLogin);
		user.setLoginState("0");
		BaseApplication.setUserAccount(user);
		return user;
	}


	static File[] splashFiles() {
		// Folder the splash picture is saved to; listFiles returns null until it exists as a
		// directory.
		return new File(App.app().getFilesDir(), "Stu/loadpic").listFiles();
	}

	static String splashTime() {
		// Update time of the splash picture last saved, empty until one is.
		return App.app().getSharedPreferences("loadingpic", 0).getString("lastupdatetime", "");
	}

	@Test
	public void theStartCheckMergesTheDeviceAccountAndRefreshesTheSplashPicture() throws Exception {
		Accounts.User amy = server.backend.accounts.add("amy", "pw1234");
		amy.nickname = "Amy";
		stored("amy", "pw1234", "0");
		server.backend.file("/loading/a.png", new byte[] { 1, 2, 3 });
		server.backend.accounts.pictureTime = "1";
		server.backend.accounts.pictureUrl = "http://edu-api.example/loading/a.png";
		App.home();
		assertEquals(amy.id, BaseApplication.getUserAccount().getUserId());
		UserAccount saved = DbManager.getInstance().getUser();
		// The saved user takes the server's client id and nickname but keeps the stored password,
		// auto-login "0" and login state "0".
		assertEquals(Arrays.asList(amy.clientId, "Amy", "pw1234", "0", "0"), Arrays.asList(saved.getClientId(),
				saved.getNickname(), saved.getPwd(), saved.getAutoLogin(), saved.getLoginState()));
		// The picture downloads in the background, so the test polls for its update time.
		Server.waitFor(() -> "1".equals(splashTime()));
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(splashFiles()[0].toPath()));

		server.backend.file("/loading/b.png", new byte[] { 4, 5 });
		server.backend.accounts.pictureTime = "2";
		server.backend.accounts.pictureUrl = "http://edu-api.example/loading/b.png";
		// A new start with time "2" replaces the picture, leaving only b.png in the folder.
		App.home();
		Server.waitFor(() -> "2".equals(splashTime()));
		assertEquals("b.png", splashFiles()[0].getName());
		assertEquals(1, splashFiles().length);
	}

	@Test
	public void withoutNetworkTheStartOffersWifiSettingsOrExit() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) App.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network at launch.
		shadowOf(cm).setActiveNetworkInfo(null);
		App.launch();
		App.idle(1000);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null && dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null);
		// An empty App.started() means no screen was started while the dialog waits.
		assertEquals("", App.started());
	}

	@Test
	public void aFailedCheckGoesHomeOnlyWithAnAccountOnTheDevice() throws Exception {
		// Every start check now fails, so where the start goes depends only on the stored account.
		server.backend.route("/Student/User/Check.aspx", p -> Backend.reply("0", "", ""));
		Activity loading = App.launch();
		App.idle(1000);
		// With no account stored, the loading screen finishes without starting anything.
		Server.waitFor(loading::isFinishing);
		assertEquals("", App.started());

		// With a stored account, the same failed check still leads to Home.
		stored("amy", "pw1234", "1");
		App.launch();
		App.idle(1000);
		App.next(HomeActivity.class);
	}

	@Test
	public void theGuideIsLeftBySwipingPastItsLastPage() throws Exception {
		LoadingActivity loading = (LoadingActivity) App.launch();
		App.idle(1000);
		Server.waitFor(() -> loading.findViewById(R.id.rl_activity_guide).getVisibility() == View.VISIBLE);
		// A swipe on the first page starts no screen.
		swipeLeft(loading.viewPager);
		assertEquals("", App.started());
		// Index 3 is the last page. A left swipe from it leaves the guide for Home and clears the
		// isfrist flag.
		loading.viewPager.setCurrentItem(3);
		swipeLeft(loading.viewPager);
		App.next(HomeActivity.class);
		assertFalse(App.app().getSharedPreferences("pocket.ini", 0).getBoolean("isfrist", true));
	}

	static void swipeLeft(View view) {
		// A 300 px leftward drag: down at x 400, then up at x 100 on the same row 100 ms later,
		// with no move events in between.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
	}

	/** The start check sends the stored password in the request's body, not in its URL. */
	@Test
	public void aSavedUserWithAutoLoginIsSignedInAtStart() throws Exception {
		Accounts.User amy = server.backend.accounts.add("amy", "pw1234");
		stored("amy", "pw1234", "1");
		HomeActivity home = App.home();
		assertEquals(View.GONE, home.findViewById(R.id.ll_layout).getVisibility());
		assertEquals("1", DbManager.getInstance().getUser().getLoginState());
		assertEquals(amy.id, BaseApplication.getUserAccount().getUserId());

		// An empty auto-login flag leaves the login panel shown, even with a stored password.
		stored("amy", "pw1234", "");
		home = App.home();
		assertEquals(View.VISIBLE, home.findViewById(R.id.ll_layout).getVisibility());
		// Queries were recorded during these starts, and none of them carries the password.
		assertFalse(server.backend.queries.isEmpty() || server.backend.queries.toString().contains("pw1234"));
	}

	@Test
	public void theUpdateDialogHandsTheApkToTheDownloadManagerWhoseCompletionOpensTheInstaller() throws Exception {
		server.backend.accounts.latestVersion = "1.1";
		// § in the hint becomes a line break, so the dialog shows "新版本\n修复问题".
		server.backend.accounts.updateHint = "新版本§修复问题";
		// Marks the guide as seen, so the start goes straight to the check and its dialog.
		App.app().getSharedPreferences("pocket.ini", 0).edit().putBoolean("isfrist", false).commit();
		App.launch();
		App.idle(1000);
		Server.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
		NoticeDialog dialog = (NoticeDialog) ShadowDialog.getLatestDialog();
		assertEquals("新版本\n修复问题", ((TextView) dialog.findViewById(R.id.notice_message)).getText().toString());
		// Closing the optional update still goes home, and the APK request is handed to the system
		// DownloadManager.
		dialog.findViewById(R.id.btn_close).performClick();
		App.next(HomeActivity.class);

		DownloadManager dm = (DownloadManager) App.app().getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager downloads = Shadow.extract(dm);
		assertEquals(1, downloads.getRequestCount());
		ShadowDownloadManager.ShadowRequest request = Shadow.extract(downloads.getRequest(0));
		assertEquals(server.backend.accounts.apkUrl, request.getUri().toString());
		// Drops Home's start, so the next started activity can only come from a completion
		// broadcast.
		shadowOf(App.app()).clearNextStartedActivities();
		Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
		App.app().sendBroadcast(complete);
		// A completion broadcast for a download that has not succeeded opens nothing. Once the
		// status is successful, the same broadcast starts the package installer view.
		App.idle(10);
		assertEquals("", App.started());
		request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
		App.app().sendBroadcast(complete);
		App.idle(10);
		Intent install = shadowOf(App.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void anOutdatedVersionMustUpdateOrLeave() throws Exception {
		// A minimum version of "2" forces the update, and choosing exit finishes the loading
		// screen without starting Home.
		server.backend.accounts.minVersion = "2";
		Activity loading = App.launch();
		App.idle(1000);
		Server.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
		assertTrue(loading.isFinishing());
		assertEquals("", App.started());
	}

	@Test
	public void homeRegistersThePushTagsUnlessPushIsOff() throws Exception {
		Tag old = new Tag();
		old.setName("old");
		PushManager.getInstance().initialize(App.app());
		PushManager.getInstance().setTag(App.app(), new Tag[] { old });
		App.app().getSharedPreferences("isMsgPush", 0).edit().putBoolean("isMsgPush", false).commit();
		App.home();
		// With push off, the existing tags are left as they were.
		assertEquals(new LinkedHashSet<>(Arrays.asList("old")), PushManager.getInstance().getTags());

		App.app().getSharedPreferences("isMsgPush", 0).edit().putBoolean("isMsgPush", true).commit();
		App.home();
		// With push on, Home replaces them with "stu" and an empty tag.
		assertEquals(new LinkedHashSet<>(Arrays.asList("stu", "")), PushManager.getInstance().getTags());
	}

	/** LoginActivity, of another version: nothing routes to it, so it is started directly. */
	@Test
	public void theLoginScreenOfTheOtherVersionSignsInAndGoesHome() throws Exception {
		server.backend.accounts.add("amy", "pw1234");
		App.app().getSharedPreferences("pocket.ini", 0).edit().putBoolean("isfrist", false).commit();
		// setup() takes the activity through create, start and resume.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		App.idle(1500);
		// The fields are filled only once the login guide is visible.
		Server.waitFor(() -> login.findViewById(R.id.rl_login_guide).getVisibility() == View.VISIBLE);
		((EditText) login.findViewById(R.id.edit_user_name)).setText("amy");
		((EditText) login.findViewById(R.id.edit_password)).setText("pw1234");
		login.findViewById(R.id.btn_log).performClick();
		// Sign-in is complete when the account's login state is "1"; Home is expected after a
		// further 2 s of idle time.
		Server.waitFor(() -> "1".equals(BaseApplication.getUserAccount().getLoginState()));
		App.idle(2000);
		App.next(HomeActivity.class);
		assertEquals("amy", App.app().getSharedPreferences("lastLoginName", 0).getString("loginname", ""));
	}
}
