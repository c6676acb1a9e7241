/*
 * Robolectric tests cover the student app's personal centre. They cover profile edits, changing
 * the bound phone and the password, settings (update check, cache clearing, message switches),
 * feedback, news and web pages, and sharing, all run against the stub backend held by the Server
 * rule. Each test seeds accounts or content on server.backend, opens screens through the App
 * helpers and clicks their views. It then polls with Server.waitFor until a background request
 * shows its effect, both in the stub's records and on screen. forResult and result pair a screen
 * started for a result with its caller, and record with settle shows that a refused form sent
 * nothing.
 */
package com.telsario.edu.stu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import com.telsario.edu.stu.App;
import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.Server;
import com.telsario.edu.stu.data.FeedbackItem;
import com.telsario.edu.stu.dialog.NoticeDialog;
import com.telsario.edu.stu.widget.LoginDialog;
import com.telsario.edu.stu.wxapi.WXEntryActivity;
import com.telsario.stub.Accounts;
import com.telsario.stub.Backend;
import com.telsario.stub.Teachers;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
	/**
	 * JUnit makes a new test-class instance for each test, so each test gets its own Server and
	 * backend.
	 */
	@Rule
	public Server server = new Server();



	/**
	 * Writes straight into the field without key events; the view must be an EditText or the cast
	 * throws.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Brings up the screen the caller started for a result. */
	static <T extends Activity> T forResult(Activity caller, Class<T> type) throws Exception {
		// peek leaves the request queued, so a later result() call can still consume it and answer
		// it.
		return type.cast(App.open(shadowOf(caller).peekNextStartedActivityForResult().intent));
	}

	/** Hands the callee's result back to the caller, for the caller's next request. */
	static void result(Activity caller, Activity callee) {
		// get consumes the caller's oldest queued request, and the callee must already have set
		// its result. If several requests are queued, the first one is answered, whichever screen
		// made it.
		shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
				shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
	}

	@Test
	public void theCentreShowsTheUserAndEachRowOpensItsScreen() throws Exception {
		// The balance of 12 set here is what the centre later renders as "余额：12个豆".
		server.backend.accounts.add("lily", "pw1").balance = 12;
		HomeActivity home = App.center(App.home());
		// Signed out: the unlogged panel shows, collections ask for sign-in through a LoginDialog
		// and start nothing (started() gives ""), while settings opens without an account.
		assertEquals(View.VISIBLE, home.findViewById(R.id.rlUnLogin).getVisibility());
		home.findViewById(R.id.rlCollect).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
		assertEquals("", App.started());
		home.findViewById(R.id.rlSetting).performClick();
		assertEquals(SettingActivity.class.getName(), App.started());

		App.signIn(home, "lily", "pw1");
		// Switches to another tab and back, so the centre page is shown again with the signed-in
		// user.
		home.findViewById(R.id.findtch).performClick();
		App.center(home);
		assertEquals(View.GONE, home.findViewById(R.id.rlUnLogin).getVisibility());
		assertEquals("lily", ((TextView) home.findViewById(R.id.tvUserName)).getText().toString());
		assertEquals("余额：12个豆", ((TextView) home.findViewById(R.id.tvBalance)).getText().toString());
		int[] rows = { R.id.rlMyInfo, R.id.rlCollect, R.id.rlSetting, R.id.rlFeedback, R.id.rlRecharge, R.id.rlBuyMonthly,
				R.id.rlGetBean };
		Class<?>[] screens = { PersonalInfoSettingActivity.class, CollectActivity.class, SettingActivity.class,
				FeedbackActivity.class, RechargeActivity.class, MonthlyActivity.class, EarnBeanActivity.class };
		// rows and screens are parallel arrays: the row at index i must start the screen at the
		// same index.
		for (int i = 0; i < rows.length; i++) {
			home.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), App.started());
		}
	}

	/** Personal info, from Home's personal-centre page of a signed-in user. */
	static PersonalInfoSettingActivity personalInfo(String name, String password) throws Exception {
		HomeActivity home = App.home();
		App.signIn(home, name, password);
		App.center(home).findViewById(R.id.rlMyInfo).performClick();
		return App.next(PersonalInfoSettingActivity.class);
	}

	@Test
	public void personalInfoSetsTheAvatarNicknameGradeAndSchoolOnTheServer() throws Exception {
		Accounts.User lily = server.backend.accounts.add("lily", "pw1");
		PersonalInfoSettingActivity info = personalInfo("lily", "pw1");

		// A 400x300 solid-red PNG in the cache directory stands as the picture the user picks.
		File picture = new File(App.app().getCacheDir(), "me.png");
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(picture);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		info.findViewById(R.id.rlHead).performClick();
		// Answers the picker request that the head tap started, handing back the file's Uri as a
		// successful pick; the upload then runs off the main thread.
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		// The backend first records the stored icon path, then the local account's head cover
		// becomes the API base plus that same path.
		Server.waitFor(() -> !lily.icon.isEmpty());
		Server.waitFor(() -> ("http://edu-api.example/" + lily.icon).equals(BaseApplication.getUserAccount().getHeadcover()));
		assertTrue(server.backend.teachers.icons.get(lily.icon).length > 0);

		info.findViewById(R.id.rlNickName).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("小丽");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Server.waitFor(() -> "小丽".equals(lily.nickname));
		Server.waitFor(() -> "小丽".equals(((TextView) info.findViewById(R.id.tvNickNameText)).getText().toString()));

		info.findViewById(R.id.rlGradeInfoSet).performClick();
		GradeInfoActivity grades = forResult(info, GradeInfoActivity.class);
		// Waits for all 12 grades to load before clicking, otherwise position 7 may not exist yet.
		Server.waitFor(() -> grades.adapter.getCount() == 12);
		shadowOf((ListView) grades.findViewById(R.id.lvGradeList)).performItemClick(7);
		// Returns the picked grade to the info screen, which then sends it to the server and
		// updates the label and the local account.
		result(info, grades);
		Server.waitFor(() -> "初二".equals(lily.grade));
		assertEquals("初二", ((TextView) info.findViewById(R.id.tvGradeText)).getText().toString());
		assertEquals("初二", BaseApplication.getUserAccount().getGrade());

		// The school chain stops at its first step: the place list's blank ret_code tag leaves
		// the provinces empty. A school typed on the last step is handed back along the chain.
		info.findViewById(R.id.rlSchoolInfoSet).performClick();
		ProvinceActivity provinces = forResult(info, ProvinceActivity.class);
		Server.waitFor(() -> !provinces.loading);
		assertEquals(0, provinces.adapter.getCount());
		// Opened directly with a "preid" extra because the empty province list gives no way to
		// reach it by taps.
		SchoolActivity school = (SchoolActivity) App.open(new Intent(info, SchoolActivity.class).putExtra("preid", "110108"));
		type(school, R.id.search_text, "育才中学");
		school.findViewById(R.id.save_btn).performClick();
		// The info screen's queued request is still the province one, so the school result answers
		// that request and travels back to the caller.
		result(info, school);
		Server.waitFor(() -> "育才中学".equals(lily.school));
		assertEquals("育才中学", ((TextView) info.findViewById(R.id.tvSchoolText)).getText().toString());
	}

	@Test
	public void personalInfoChangesTheBoundPhoneWithAnSmsCodeAndThePassword() throws Exception {
		Accounts.User lily = server.backend.accounts.add("lily", "pw1");
		PersonalInfoSettingActivity info = personalInfo("lily", "pw1");

		info.findViewById(R.id.rlPhone).performClick();
		ChangeBindPhoneActivity phone = App.next(ChangeBindPhoneActivity.class);
		type(phone, R.id.edit_phone_new, "13800000001");
		phone.findViewById(R.id.txt_send_code).performClick();
		// The code is sent; the reply's blank ret_code tag makes the screen say it failed.
		App.waitForToast("获取失败，请稍后再试");
		type(phone, R.id.edit_psd, "pw1");
		// The stub keeps each sent code under "changephone:" plus the number, so the test can type
		// the real code.
		type(phone, R.id.edit_check_code, server.backend.accounts.codes.get("changephone:13800000001"));
		phone.findViewById(R.id.txt_commit).performClick();
		// A successful commit closes the screen; the phone then matches on both the server and the
		// local account.
		Server.waitFor(phone::isFinishing);
		assertEquals("13800000001", lily.phone);
		assertEquals("13800000001", BaseApplication.getUserAccount().getTel());

		info.findViewById(R.id.rlChangePwd).performClick();
		ChangePWActivity password = App.next(ChangePWActivity.class);
		type(password, R.id.et_old_password, "pw1");
		type(password, R.id.et_new_password, "abc12345");
		type(password, R.id.et_confirm_password, "abc12345");
		password.findViewById(R.id.tv_submit).performClick();
		// As with the phone, finishing is the success signal, after which the stub holds the new
		// password.
		Server.waitFor(password::isFinishing);
		assertEquals("abc12345", lily.password);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
	}

	/** Settings, from Home's personal-centre page of a signed-in user. */
	static SettingActivity settings(String name, String password) throws Exception {
		HomeActivity home = App.home();
		App.signIn(home, name, password);
		App.center(home).findViewById(R.id.rlSetting).performClick();
		return App.next(SettingActivity.class);
	}

	@Test
	public void settingsCheckForAnUpdateAndDownloadTheNewVersion() throws Exception {
		server.backend.accounts.add("lily", "pw1");
		SettingActivity settings = settings("lily", "pw1");
		// Raises the stub's latest version and gives a hint whose "§" separators the notice shows
		// as line breaks.
		server.backend.accounts.latestVersion = "99";
		server.backend.accounts.updateHint = "新版本§修复问题";
		settings.findViewById(R.id.check_update_layout).performClick();
		Server.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals("新版本\n修复问题", ((TextView) notice.findViewById(R.id.notice_message)).getText().toString());
		// Closing the notice queues exactly one DownloadManager request, aimed at the stub's apk
		// address.
		notice.findViewById(R.id.btn_close).performClick();
		DownloadManager downloads = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());
		assertEquals(Uri.parse(server.backend.accounts.apkUrl), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
	}

	@Test
	public void settingsClearTheCacheOpenFeedbackAndStopAtLoadingTheMessageSwitches() throws Exception {
		server.backend.accounts.add("lily", "pw1");
		// The cache files live on external storage, which is marked mounted first so they can be
		// written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File img = new File(Environment.getExternalStorageDirectory(), "Stu/img/a.jpg");
		File audio = new File(Environment.getExternalStorageDirectory(), "Stu/audio/b.amr");
		img.getParentFile().mkdirs();
		audio.getParentFile().mkdirs();
		// 3 MiB of images plus 0.5 MiB of audio give the 3.50M shown and the 3.50MB reported once
		// cleared.
		Files.write(img.toPath(), new byte[3 * 1024 * 1024]);
		Files.write(audio.toPath(), new byte[1024 * 1024 / 2]);
		SettingActivity settings = settings("lily", "pw1");
		TextView size = (TextView) settings.findViewById(R.id.cache_size);
		assertEquals("3.50M", size.getText().toString());
		settings.findViewById(R.id.clear_cache_layout).performClick();
		assertFalse(img.exists() || audio.exists());
		assertEquals("0M", size.getText().toString());
		assertEquals("共清除3.50MB缓存",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.clear_tip_text)).getText().toString());
		// A second clear, with nothing left, gives a toast instead of the tip dialog.
		settings.findViewById(R.id.clear_cache_layout).performClick();
		assertEquals("没有可清除的缓存", ShadowToast.getTextOfLatestToast());

		settings.findViewById(R.id.feedback_layout).performClick();
		assertEquals(FeedbackActivity.class.getName(), App.started());

		// The message settings' reply has its ret_code under a blank tag name: the screen says it
		// could not load them and closes before a switch can be changed.
		settings.findViewById(R.id.message_layout).performClick();
		MessageSettingActivity messages = App.next(MessageSettingActivity.class);
		Server.waitFor(messages::isFinishing);
		assertEquals("获取消息设置失败", ShadowToast.getTextOfLatestToast());
		// The backend's message settings stay empty, so no switch change was sent.
		assertTrue(server.backend.teachers.messageSettings.isEmpty());
	}

	@Test
	public void feedbackIsSubmittedThenListedAndOpenedWithItsReplies() throws Exception {
		Accounts.User lily = server.backend.accounts.add("lily", "pw1");
		HomeActivity home = App.home();
		App.signIn(home, "lily", "pw1");
		App.center(home).findViewById(R.id.rlFeedback).performClick();
		FeedbackActivity feedback = App.next(FeedbackActivity.class);
		type(feedback, R.id.edit_content, "希望能按章节找题");
		feedback.findViewById(R.id.submit).performClick();
		Server.waitFor(feedback::isFinishing);
		assertEquals("意见反馈提交成功，感谢您的支持！", ShadowToast.getTextOfLatestToast());
		// The first stored feedback must hold the typed text and the signed-in user's id.
		Teachers.Feedback sent = server.backend.teachers.feedback.get(0);
		assertEquals("希望能按章节找题", sent.content);
		assertEquals(lily.id, sent.userId);
		// A reply added here is what the detail page should list as its single row.
		server.backend.teachers.reply(sent.id, "已记录，谢谢");

		// The first feedback screen finished after submitting, so a fresh one is opened from the
		// centre.
		App.center(home).findViewById(R.id.rlFeedback).performClick();
		App.next(FeedbackActivity.class).findViewById(R.id.my_feedback).performClick();
		FeedbackListActivity list = App.next(FeedbackListActivity.class);
		Server.waitFor(() -> list.adapter.getCount() == 1);
		shadowOf(list.listView).performItemClick(0);
		FeedbackDetailActivity detail = App.next(FeedbackDetailActivity.class);
		assertEquals("希望能按章节找题", ((TextView) detail.findViewById(R.id.feedback_detail_content)).getText().toString());
		Server.waitFor(() -> detail.adapter.getCount() == 1);
		assertEquals("已记录，谢谢", ((FeedbackItem) detail.adapter.getItem(0)).getContent());
	}

	@Test
	public void newsOpensItsArticleAndTheWebPagesLoadTheirAddress() throws Exception {
		// Nothing in the app starts the news list, the tools page or the shake page.
		server.backend.teachers.addNews("寒假作业答疑", "寒假期间老师在线。", "http://edu-api.example/news/3.html");
		BoBaoListActivity news = (BoBaoListActivity) App.open(new Intent(App.app(), BoBaoListActivity.class));
		// Waits for the page's rows before touching the list.
		Server.waitFor(() -> news.adapter.getCount() == 3);
		// A ListView has no child views until laid out, so the shadow populates them before
		// getChildAt.
		shadowOf(news.listView).populateItems();
		news.listView.getChildAt(0).performClick();
		BobaoDetailActivity article = App.next(BobaoDetailActivity.class);
		assertEquals("http://edu-api.example/news/3.html", shadowOf(article.webView).getLastLoadedUrl());

		ToolsWebViewActivity tools = (ToolsWebViewActivity) App.open(new Intent(App.app(), ToolsWebViewActivity.class)
				.putExtra("webview_url", "http://edu-api.example/tools/formula.html").putExtra("title", "公式"));
		assertEquals("http://edu-api.example/tools/formula.html", shadowOf(tools.webView).getLastLoadedUrl());
		assertEquals("公式", ((TextView) tools.findViewById(R.id.web_title)).getText().toString());

		SensorManager sensors = (SensorManager) App.app().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer must be registered before the shake page opens so the page finds one
		// to listen to.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		GuaActivity gua = (GuaActivity) App.open(new Intent(App.app(), GuaActivity.class)
				.putExtra("webview_url", "http://edu-api.example/game/yao.html").putExtra("title", "摇一摇"));
		assertEquals("http://edu-api.example/game/yao.html", shadowOf(gua.webView).getLastLoadedUrl());
		// A strong sideways reading counts as a shake; after a second of idling the page loads
		// stopYao(1) into its WebView.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 20f, 0f, 9.8f }).setTimestamp(1).build());
		App.idle(1000);
		assertEquals("javascript:stopYao(1)", shadowOf(gua.webView).getLastLoadedUrl());
	}

	@Test
	public void shareTheAppWithTheTextFromTheServerAndGetTheReward() throws Exception {
		Accounts.User lily = server.backend.accounts.add("lily", "pw1");
		HomeActivity home = App.home();
		App.signIn(home, "lily", "pw1");
		App.center(home).findViewById(R.id.rlshareApp).performClick();
		// A one-element array lets the lambda below store the intent it finds.
		final Intent[] chooser = new Intent[1];
		Server.waitFor(() -> (chooser[0] = shadowOf(App.app()).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
		Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the server's share text and link joined by one space.
		assertEquals(server.backend.teachers.shareText + " " + server.backend.teachers.shareLink,
				send.getStringExtra(Intent.EXTRA_TEXT));
		// Sharing earns 5 beans, seen both in the stub's balance and the toast.
		Server.waitFor(() -> lily.balance == 5);
		App.waitForToast("分享成功，获得5个豆");

		// WeChat hands its reply back to the Frontia share screen, which reads it and closes.
		Activity reply = App.open(new Intent(App.app(), WXEntryActivity.class).putExtra("_wxapi_baseresp_errcode", 0));
		assertTrue(reply.isFinishing());
	}

	/** Routes the endpoint to a recorder of the requests that reach it. */
	List<Map<String, String>> record(String path) {
		// A thread-safe list, since the route handler and the test's asserts may run on different
		// threads.
		List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
		server.backend.route(path, p -> {
			requests.add(p);
			// Replies with success, so a request that slipped through would not be stopped by a
			// server error.
			return Backend.reply("0", "", "");
		});
		return requests;
	}

	/** Gives a request that was sent the time to arrive. */
	static void settle() throws Exception {
		// Gives any request that went out time to reach the recorder, then runs the main thread's
		// pending tasks.
		Thread.sleep(300);
		App.idle(0);
	}

	@Test
	public void anEmptyNicknameOrFeedbackIsRefusedWithTheScreensPromptAndNothingSent() throws Exception {
		List<Map<String, String>> nicknames = record("/Student/User/UpdateNickName.aspx");
		List<Map<String, String>> feedback = record("/Student/Feedback/Submit.aspx");
		server.backend.accounts.add("lily", "pw1");
		PersonalInfoSettingActivity info = personalInfo("lily", "pw1");
		info.findViewById(R.id.rlNickName).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("  ");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs pending main-thread tasks so the toast has been shown before reading it.
		App.idle(0);
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

		FeedbackActivity form = (FeedbackActivity) App.open(new Intent(App.app(), FeedbackActivity.class));
		type(form, R.id.edit_content, " ");
		form.findViewById(R.id.submit).performClick();
		assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
		settle();
		// Neither endpoint was hit, and the feedback form stays open.
		assertTrue(nicknames.isEmpty() && feedback.isEmpty());
		assertFalse(form.isFinishing());
	}

	@Test
	public void changePasswordChecksTheFormOnTheDeviceAndSendsNothingOnAFault() throws Exception {
		List<Map<String, String>> sent = record("/Student/User/ChangePassword.aspx");
		server.backend.accounts.add("lily", "pw1");
		personalInfo("lily", "pw1").findViewById(R.id.rlChangePwd).performClick();
		ChangePWActivity form = App.next(ChangePWActivity.class);
		// Each case is old, new, confirm and the expected toast. A null toast means none is shown
		// and focus moves to the new-password field, as for the blank new password.
		String[][] cases = { { "pw1", "", "", null }, { "pw1", "abc12345", "abc12346", "两次输入的密码不同" },
				{ "pw2", "abc12345", "abc12345", "输入的原密码错误" }, { "pw1", "abc", "abc", "密码以字母数字组成，必须大于6位小于16位" } };
		for (String[] c : cases) {
			type(form, R.id.et_old_password, c[0]);
			type(form, R.id.et_new_password, c[1]);
			type(form, R.id.et_confirm_password, c[2]);
			// Reset so a null toast reflects only this click, not an earlier case.
			ShadowToast.reset();
			form.findViewById(R.id.tv_submit).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
			assertTrue(c[3] != null || form.findViewById(R.id.et_new_password).isFocused());
		}
		settle();
		assertTrue(sent.isEmpty());
		assertFalse(form.isFinishing());
	}

	@Test
	public void aWrongSmsCodeKeepsTheBoundPhoneAndSaysWhy() throws Exception {
		Accounts.User lily = server.backend.accounts.add("lily", "pw1");
		lily.phone = "13800000000";
		personalInfo("lily", "pw1").findViewById(R.id.rlPhone).performClick();
		ChangeBindPhoneActivity form = App.next(ChangeBindPhoneActivity.class);
		assertEquals("13800000000", ((TextView) form.findViewById(R.id.txt_phone_old)).getText().toString());
		type(form, R.id.edit_phone_new, "13800000001");
		form.findViewById(R.id.txt_send_code).performClick();
		Server.waitFor(() -> server.backend.accounts.codes.containsKey("changephone:13800000001"));
		type(form, R.id.edit_psd, "pw1");
		// Types a code that differs from the one issued: "111111" if the issued code is "000000",
		// otherwise "000000".
		type(form, R.id.edit_check_code, "000000".equals(server.backend.accounts.codes.get("changephone:13800000001")) ? "111111" : "000000");
		form.findViewById(R.id.txt_commit).performClick();
		App.waitForToast("验证码错误");
		assertEquals("13800000000", lily.phone);
		assertFalse(form.isFinishing());
	}

	@Test
	public void checkingForAnUpdateOnTheLatestVersionSaysSo() throws Exception {
		server.backend.accounts.add("lily", "pw1");
		settings("lily", "pw1").findViewById(R.id.check_update_layout).performClick();
		// On the latest version, a toast replaces the update notice.
		App.waitForToast("当前已是最新版本");
		assertFalse(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
	}

	@Test
	public void theNewsListLoadsItsNextPageWhenScrolledToTheEnd() throws Exception {
		for (int i = 0; i < 10; i++) {
			server.backend.teachers.addNews("播报" + i, "", "http://edu-api.example/news/n" + i + ".html");
		}
		BoBaoListActivity news = (BoBaoListActivity) App.open(new Intent(App.app(), BoBaoListActivity.class));
		// A full first page of ten leaves the loading footer in place.
		Server.waitFor(() -> news.adapter.getCount() == 10);
		assertEquals(1, news.listView.getFooterViewsCount());
		// loadMore reports that a page was requested; after the last page the footer goes and
		// loadMore returns false.
		assertTrue(news.loadMore());
		Server.waitFor(() -> news.adapter.getCount() == 12);
		assertEquals(0, news.listView.getFooterViewsCount());
		assertFalse(news.loadMore());
	}

	@Test
	public void aWebPageWithoutAnAddressSaysSoAndCloses() throws Exception {
		// Without a "webview_url" extra the page toasts and finishes at once.
		ToolsWebViewActivity tools = (ToolsWebViewActivity) App.open(new Intent(App.app(), ToolsWebViewActivity.class));
		assertTrue(tools.isFinishing());
		assertEquals("访问的地址错误", ShadowToast.getTextOfLatestToast());
		GuaActivity gua = (GuaActivity) App.open(new Intent(App.app(), GuaActivity.class));
		assertTrue(gua.isFinishing());
	}
}
