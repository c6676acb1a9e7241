/*
 * Drives the account flows through the real screens under Robolectric, against the backend of the
 * Server rule. It covers signing in from Home's panel and from the ask screen's login dialog, QQ
 * and Weibo sign-in with a bound or unbound account, registration, the forgotten password and
 * signing out in settings. Each test first seeds the backend's accounts, bindings or codes, then
 * taps views and waits with Server.waitFor or App.waitForToast. It then asserts on
 * BaseApplication's account, the user saved by DbManager, shared preferences and view visibility.
 */
package com.telsario.edu.stu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.telsario.edu.stu.App;
import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.Server;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.db.DbManager;
import com.telsario.edu.stu.widget.LoginDialog;
import com.telsario.stub.Accounts;

/** Signing in (password, QQ / Weibo), registering, the forgotten password and signing out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/**
	 * JUnit builds a new test instance, and with it a new Server, for each test method.
	 */
	@Rule
	public Server server = new Server();

	/**
	 * Fills a field found under a view root, which is how dialogs are reached through their
	 * window's decor view. The cast throws if the id is not an EditText.
	 */
	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/**
	 * The same for a field in an activity's own layout.
	 */
	static void type(android.app.Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}


	/**
	 * Signed in means the app's current account has this login name and login state "1". A null
	 * account, another name or any other state gives false, which lets Server.waitFor poll it.
	 */
	static boolean signedInAs(String name) {
		UserAccount user = BaseApplication.getUserAccount();
		return user != null && name.equals(user.getLoginName()) && "1".equals(user.getLoginState());
	}

	/** Binds a QQ / Weibo account (of the id this install's Frontia hands out) to the user. */
	Accounts.Binding bind(String platform, String mediaType, Accounts.User user) {
		// Stores the open id under the media-type key, so bind("qq", "QZONE", bob) saves QZONE =
		// "qq-open-id" in frontia_accounts.
		App.app().getSharedPreferences("frontia_accounts", 0).edit().putString(mediaType, platform + "-open-id").commit();
		Accounts.Binding binding = new Accounts.Binding();
		binding.user = user;
		binding.token = "old";
		// The backend keys bindings by platform and open id, here "qq:qq-open-id". Tests compare
		// the token saved after sign-in with binding.token.
		server.backend.accounts.bindings.put(platform + ":" + platform + "-open-id", binding);
		return binding;
	}

	/** The login dialog, as the ask screen opens it for a user not signed in. */
	static LoginDialog loginDialog(HomeActivity home) throws Exception {
		// Opening the ask screen from Home's menu while signed out leaves the login dialog as the
		// latest dialog, which is cast to it here.
		App.fromMenu(home, R.id.icon_ask, IAskActivity.class);
		return (LoginDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void homesLoginPanelSignsInAndKeepsTheName() throws Exception {
		Accounts.User amy = server.backend.accounts.add("amy", "pw1234");
		amy.balance = 30;
		HomeActivity home = App.home();
		// Read before signing in, so the test can check that signing in keeps the device's client
		// id.
		String clientId = BaseApplication.getUserAccount().getClientId();
		App.signIn(home, "amy", "pw1234");
		UserAccount saved = DbManager.getInstance().getUser();
		assertEquals(clientId, saved.getClientId());
		assertEquals("1", saved.getAutoLogin());
		assertEquals(amy.id, BaseApplication.getUserAccount().getUserId());
		assertEquals("30", BaseApplication.getUserAccount().getMoney());
		assertEquals("pw1234", BaseApplication.getUserAccount().getPwd());
		assertEquals(View.GONE, home.findViewById(R.id.ll_layout).getVisibility());
		assertEquals("amy", App.app().getSharedPreferences("lastLoginName", 0).getString("loginname", ""));
		assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
		// The password must appear in none of the queries the backend recorded.
		assertFalse(server.backend.queries.toString().contains("pw1234"));
	}

	@Test
	public void theLoginDialogOfTheAskScreenSignsIn() throws Exception {
		server.backend.accounts.add("amy", "pw1234");
		LoginDialog dialog = loginDialog(App.home());
		type(dialog.getWindow().getDecorView(), R.id.account_input, "amy");
		type(dialog.getWindow().getDecorView(), R.id.password_input, "pw1234");
		dialog.findViewById(R.id.login).performClick();
		// The dialog signs in asynchronously, so the test polls until the account is marked signed
		// in.
		Server.waitFor(() -> signedInAs("amy"));
		assertFalse(dialog.isShowing());
		assertEquals("amy", App.app().getSharedPreferences("lastLoginName", 0).getString("loginname", ""));
	}

	@Test
	public void aWrongPasswordShowsTheServersMessageAndAnEmptyFieldIsPointedAt() throws Exception {
		server.backend.accounts.add("amy", "pw1234");
		HomeActivity home = App.home();
		type(home, R.id.username_input, "amy");
		type(home, R.id.password_input, "");
		home.findViewById(R.id.login_btn).performClick();
		assertNotNull(home.findViewById(R.id.user_account_container).getAnimation());
		assertTrue(home.findViewById(R.id.password_input).isFocused());
		type(home, R.id.password_input, "wrong");
		home.findViewById(R.id.login_btn).performClick();
		App.waitForToast("用户名或密码错误");
		assertEquals(View.VISIBLE, home.findViewById(R.id.ll_layout).getVisibility());

		LoginDialog dialog = loginDialog(home);
		View root = dialog.getWindow().getDecorView();
		type(root, R.id.account_input, "");
		dialog.findViewById(R.id.login).performClick();
		assertNotNull(dialog.findViewById(R.id.corner_container).getAnimation());
		type(root, R.id.account_input, "amy");
		type(root, R.id.password_input, "wrong2");
		// Clears the earlier identical toast, which would otherwise already be the latest one when
		// the wait starts.
		ShadowToast.reset();
		dialog.findViewById(R.id.login).performClick();
		App.waitForToast("用户名或密码错误");
		assertTrue(dialog.isShowing());
		assertFalse(signedInAs("amy"));
	}

	@Test
	public void aBoundQqAccountSignsInAtHomeAndIsKnownAgainAtTheNextStart() throws Exception {
		Accounts.User bob = server.backend.accounts.add("bob", "pw9999");
		bob.phone = "13800000001";
		// The binding makes the QZONE open id known to the backend as bob.
		Accounts.Binding binding = bind("qq", "QZONE", bob);
		HomeActivity home = App.home();
		home.findViewById(R.id.btn_login_qzone).performClick();
		Server.waitFor(() -> signedInAs("bob"));
		assertEquals(View.GONE, home.findViewById(R.id.ll_layout).getVisibility());
		SharedPreferences auth = App.app().getSharedPreferences("authinfo", 0);
		assertEquals("qq-open-id", auth.getString("OPENID", ""));
		assertEquals("qq", auth.getString("PLATFORM", ""));
		assertEquals(binding.token, auth.getString("TOKEN", ""));

		// A second App.home() starts the app again. Bob is the account and the login panel stays
		// hidden without another tap, which rests on what the first sign-in saved.
		home = App.home();
		assertEquals(bob.id, BaseApplication.getUserAccount().getUserId());
		assertEquals(View.GONE, home.findViewById(R.id.ll_layout).getVisibility());
	}

	@Test
	public void aBoundWeiboAccountSignsInFromTheLoginDialog() throws Exception {
		Accounts.User bob = server.backend.accounts.add("bob", "pw9999");
		bob.phone = "13800000001";
		bind("weibo", "SINAWEIBO", bob);
		LoginDialog dialog = loginDialog(App.home());
		dialog.findViewById(R.id.weibo_login).performClick();
		Server.waitFor(() -> signedInAs("bob"));
		assertFalse(dialog.isShowing());
		assertEquals("weibo", App.app().getSharedPreferences("authinfo", 0).getString("PLATFORM", ""));
	}

	/**
	 * The SMS-code loader reads its result code from a blanked tag: no code is ever taken, at Home or in
	 * the login dialog, and the code dialog stays open for another try.
	 */
	@Test
	public void anUnboundQqOrWeiboAccountStopsAtTheSmsCode() throws Exception {
		HomeActivity home = App.home();
		home.findViewById(R.id.btn_login_qzone).performClick();
		// The verify dialog is recognised by its phone_input field, because the latest dialog may
		// still be another one while the flow runs.
		Server.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.phone_input) != null);
		Dialog verify = ShadowDialog.getLatestDialog();
		type(verify.getWindow().getDecorView(), R.id.phone_input, "13800000002");
		verify.findViewById(R.id.getCheckCode).performClick();
		App.waitForToast("获取失败，请稍后再试");
		// The code is read from the backend under "aregister:" plus the phone number, so the value
		// typed is the one the backend issued.
		String code = server.backend.accounts.codes.get("aregister:13800000002");
		type(verify.getWindow().getDecorView(), R.id.code_input, code);
		verify.findViewById(R.id.confirm_btn).performClick();
		assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
		assertTrue(server.backend.accounts.bindings.isEmpty());
		assertTrue(verify.isShowing());

		loginDialog(home).findViewById(R.id.weibo_login).performClick();
		// The login dialog's Weibo path opens a different verify dialog, whose fields carry
		// browse_dialog ids.
		Server.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.browse_dialog_mobile_phone) != null);
		Dialog dialogVerify = ShadowDialog.getLatestDialog();
		type(dialogVerify.getWindow().getDecorView(), R.id.browse_dialog_mobile_phone, "13800000002");
		type(dialogVerify.getWindow().getDecorView(), R.id.browse_dialog_code_input, "123456");
		dialogVerify.findViewById(R.id.browse_dialog_extra_cancel).performClick();
		assertTrue(dialogVerify.isShowing());
		assertTrue(server.backend.accounts.bindings.isEmpty());
	}

	/** Registration stops at the SMS code, as the SMS-code loader reads its result code from a blanked tag. */
	@Test
	public void registrationGivesANameAndCountsDownTheCodeButStopsAtTheCode() throws Exception {
		HomeActivity home = App.home();
		home.findViewById(R.id.to_register_btn).performClick();
		RegistrActivity register = App.next(RegistrActivity.class);
		// The register screen fetches a generated user name; the test waits until one starting
		// with "stu" is shown.
		Server.waitFor(() -> ((TextView) register.findViewById(R.id.tvUserName)).getText().toString().startsWith("stu"));
		type(register, R.id.etNickName, "小明");
		type(register, R.id.etPhoneNum, "13800000003");
		TextView send = (TextView) register.findViewById(R.id.getCheckCode);
		send.performClick();
		App.waitForToast("获取失败，请稍后再试");
		// The countdown ticks once a second: one second in, the button reads 59 and is disabled,
		// and after 61 seconds in all it shows its label again and is enabled.
		App.idle(1000);
		assertEquals("59", send.getText().toString());
		assertFalse(send.isEnabled());
		type(register, R.id.etPhoneCode, server.backend.accounts.codes.get("register:13800000003"));
		type(register, R.id.etPassword, "abc12345");
		type(register, R.id.etPasswordAgain, "abc12345");
		((CheckBox) register.findViewById(R.id.cbPotocol)).setChecked(true);
		register.findViewById(R.id.tvRegister).performClick();
		assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
		// No account exists for the phone, so registration created nothing.
		assertNull(server.backend.accounts.byPhone("13800000003"));
		App.idle(60000);
		assertEquals("获取验证码", send.getText().toString());
		assertTrue(send.isEnabled());
	}

	@Test
	public void registrationPointsAtAMissingNicknameAndABadPhone() throws Exception {
		App.home().findViewById(R.id.to_register_btn).performClick();
		RegistrActivity register = App.next(RegistrActivity.class);
		// Once the generated name is shown, a tap with the nickname empty moves focus to that
		// field.
		Server.waitFor(() -> ((TextView) register.findViewById(R.id.tvUserName)).length() > 0);
		register.findViewById(R.id.tvRegister).performClick();
		assertTrue(register.findViewById(R.id.etNickName).isFocused());
		type(register, R.id.etNickName, "小明");
		type(register, R.id.etPhoneNum, "1234");
		register.findViewById(R.id.tvRegister).performClick();
		assertEquals("手机号码输入有误，请重新输入", ShadowToast.getTextOfLatestToast());
	}

	/** The forgotten password stops at the SMS code (blanked result-code tag): ResetPWActivity is never reached. */
	@Test
	public void theForgottenPasswordCheckStopsAtTheCode() throws Exception {
		server.backend.accounts.add("amy", "pw1234").phone = "13800000004";
		App.home().findViewById(R.id.bt_menu_Topaper).performClick();
		PhoneCheckActivity check = App.next(PhoneCheckActivity.class);
		type(check, R.id.etPhoneNum, "13800000004");
		check.findViewById(R.id.getCheckCode).performClick();
		App.waitForToast("获取失败，请稍后再试");
		type(check, R.id.etCheckCode, server.backend.accounts.codes.get("resetpwd:13800000004"));
		check.findViewById(R.id.tvPhoneCheck).performClick();
		assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
		// An empty App.started() means the code check opened no next screen.
		assertEquals("", App.started());
		assertEquals("pw1234", server.backend.accounts.users.get("amy").password);
	}

	@Test
	public void signingOutInSettingsClearsTheAuthAndKeepsAGuest() throws Exception {
		Accounts.User bob = server.backend.accounts.add("bob", "pw9999");
		bob.phone = "13800000001";
		bind("qq", "QZONE", bob);
		HomeActivity home = App.home();
		String clientId = BaseApplication.getUserAccount().getClientId();
		home.findViewById(R.id.btn_login_qzone).performClick();
		Server.waitFor(() -> signedInAs("bob"));
		App.center(home).findViewById(R.id.rlSetting).performClick();
		SettingActivity settings = App.next(SettingActivity.class);
		settings.findViewById(R.id.logout_text).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		home = App.next(HomeActivity.class);
		// The default "x" tells a stored empty token from a missing key, so only a TOKEN entry set
		// to "" passes.
		assertEquals("", App.app().getSharedPreferences("authinfo", 0).getString("TOKEN", "x"));
		UserAccount saved = DbManager.getInstance().getUser();
		// Signing out keeps the device's client id but blanks the login name, leaving the user as
		// a guest with the login panel shown again.
		assertEquals(clientId, saved.getClientId());
		assertEquals("", saved.getLoginName());
		assertEquals(View.VISIBLE, home.findViewById(R.id.ll_layout).getVisibility());
	}
}
