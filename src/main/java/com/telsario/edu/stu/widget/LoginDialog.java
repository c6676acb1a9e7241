/*
 * Full-width, non-cancelable login dialog offering password login, registration, phone check and
 * QQ or Weibo authorization through Frontia. Password login goes to LoginRequest, and
 * LoginCallback reports the result to listener. Third-party login runs an auth listener, then a
 * server login whose callback either continues directly or opens showVerifyDialog to bind a phone.
 * The verification views, verifyCode, countdownSeconds and the handler/countdownTask pair are
 * package fields that SendCodeClickListener, SendCodeCallback, VerifyClickListener and
 * DismissListener read and write. showVerifyDialog must therefore run before those listeners.
 */
package com.telsario.edu.stu.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;

import cn.dm.android.DMOfferWall;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.ConditionChecks;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.activity.PhoneCheckActivity;
import com.telsario.edu.stu.activity.RegistrActivity;
import com.telsario.edu.stu.network.api.LoginRequest;
import com.telsario.edu.stu.network.api.LoginApi;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;
import com.adtask.util.ChatUserSession;

import net.youmi.android.offers.OffersManager;

public class LoginDialog extends Dialog implements View.OnClickListener {

	private int screenWidth;
	private EditText accountInput, passwordInput;
	/**
	 * Opened in onCreate and written by LoginCallback, so it is null until the dialog has been
	 * created.
	 */
	SharedPreferences prefs;

	Context context = null;

	Activity activity = null;

	/**
	 * Seconds left before another code may be requested; set back to 60 when the countdown ends or
	 * the binding dialog is dismissed.
	 */
	int countdownSeconds = 60;

	EditText phoneInput;

	EditText codeInput;

	TextView sendCodeButton;

	/**
	 * Receives 0 after a successful password login, 1 after a failed one and 2 when the user
	 * closes the dialog.
	 */
	LoginFinishListener listener;
	
	private FrontiaAuthorization authorization;
	
	/**
	 * Code returned by the server after a successful send; VerifyClickListener accepts the typed
	 * code only when it equals this value.
	 */
	String verifyCode = "";
	
	/**
	 * Token from the last successful QQ or Weibo authorization; UserInfoListener sends it with the
	 * third-party registration.
	 */
	String accessToken = "";

	/**
	 * Bound to the thread that constructs the dialog. countdownTask is posted to it by
	 * SendCodeClickListener and removed by DismissListener, VerifyClickListener and
	 * updateCountdown.
	 */
	Handler handler = new Handler();
	Runnable countdownTask = new LoginPollTask(this);

	public LoginDialog(Context context, Activity activity, int theme) {
		super(context, theme);
		this.context = context;
		this.activity = activity;
	}

	public LoginDialog(Context context, Activity activity, int theme,
			LoginFinishListener listener) {
		super(context, theme);
		this.context = context;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		// Display metrics come from the activity window, and their pixel width replaces
		// FILL_PARENT for the content.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		layoutParams.width = screenWidth;

		View view = LayoutInflater.from(activity).inflate(
				R.layout.candy_login_dialog, null);

		this.setContentView(view, layoutParams);
		// Back press cannot cancel it; the close button dismisses it and reports 2.
		this.setCancelable(false);
		findViewById(R.id.login).setOnClickListener(this);
		((TextView) findViewById(R.id.register)).setOnClickListener(this);
		((TextView) findViewById(R.id.phone_check)).setOnClickListener(this);
		findViewById(R.id.weibo_login).setOnClickListener(this);
		findViewById(R.id.qq_login).setOnClickListener(this);
		findViewById(R.id.close_login).setOnClickListener(this);

		accountInput = (EditText) findViewById(R.id.account_input);
		passwordInput = (EditText) findViewById(R.id.password_input);

		// 读取最后一次登录的用户名
		prefs = activity.getSharedPreferences("lastLoginName",
				Context.MODE_PRIVATE);
		// Prefills the account field with the name LoginCallback saved after the last successful
		// login, or leaves it empty when none was saved.
		String loginName = prefs.getString("loginname", "");
		accountInput.setText(loginName);
		
		// Must run before the QQ or Weibo buttons work, since both authorize methods use the
		// authorization obtained here.
		initFrontia();
	}

	private void initFrontia() {
		Frontia.init(context, "");
		authorization = Frontia.getAuthorization();
		ChatUserSession.init(activity, "");

	}

	/**
	 * 使用帐号和密码登录
	 */
	private void loginWithPassword(final String loginName, final String password) {
		CommonUtils.showLoadingWithMessage(activity, "");

		// Network availability is sampled once and passed with the request; LoginCallback keeps
		// loginName so it can save it on success.
		LoginRequest.getInstance().login(loginName, password,
				new LoginCallback(this,loginName), CommonUtils.isNetworkAvailable(context));
	}
	
	/**
	 * 提交手机号和验证码
	 */
	final void registerWithPhone(final String mobile, final String userid, final String verifyCode) {
		CommonUtils.showLoadingWithMessage(activity, "");
		
		LoginApi api = new LoginApi();
		api.requestLogin(mobile, userid, verifyCode,new LoginResultHandler(this), CommonUtils.isNetworkAvailable(activity));
	}
	
	/**
	 * 获取第三方用户信息后登录
	 */
	final void loginWithThirdParty(final String loginName, final String password, final String mobile, final String verifyCode) {
		CommonUtils.showLoading(activity);
		// Here password carries the media type string passed by the login callbacks, for example
		// the QZONE string after QQ, and becomes getUserInfo's first argument.
		authorization.getUserInfo(password, new UserInfoListener(this,loginName,verifyCode,mobile));
	}

	
	/**
	 * qq登录
	 */
	private void authorizeQq() {
		String mediaType = FrontiaAuthorization.MediaType.QZONE.toString();
		authorization.authorize(activity, mediaType, new QqAuthListener(this));
	}

	/**
	 * 新浪微博登录
	 */
	private void authorizeWeibo() {
		// Single sign-on is enabled for Weibo before authorizing; the QQ path does not call
		// enableSSO.
		authorization.enableSSO(FrontiaAuthorization.MediaType.SINAWEIBO.toString(), "");
		authorization.authorize(activity, FrontiaAuthorization.MediaType.SINAWEIBO.toString(), new WeiboAuthListener(this));
	}

	/**
	 * 更新倒计时label
	 * 
	 */
	final void updateCountdown() {
		boolean isContinued = false;
		// Counts down by one per call, e.g. 60 shows 59 and keeps the button disabled. The call
		// that sees 0 removes the task, resets to 60 and re-enables the button. This method never
		// posts the task itself.
		if (countdownSeconds > 0) {
			countdownSeconds--;
			sendCodeButton.setText(String.valueOf(countdownSeconds));
			sendCodeButton.setEnabled(false);
			sendCodeButton.setSelected(true);
			isContinued = true;
		}

		if (!isContinued) {
			handler.removeCallbacks(countdownTask);
			countdownSeconds = 60;
			sendCodeButton.setText("");
			sendCodeButton.setEnabled(true);
			sendCodeButton.setSelected(false);
		}

	}

	/**
	 * Reads the user ID from BaseApplication each time, so it must run after the logged-in account
	 * is stored there.
	 */
	public void configureAdSdks() {
		// 为有米设置用户ID
		OffersManager.getInstance(context).setCustomUserId(
				BaseApplication.getUserAccount().getUserId());
		// 为有米开启服务器回调。
		OffersManager.setUsingServerCallBack(true);

		// 为DMOfferWall设置用户ID
		DMOfferWall.getInstance(context).setUserId(
				BaseApplication.getUserAccount().getUserId());

		// 为AdManager设置用户ID
		com.winad.android.offers.AdManager.setUserID(context, BaseApplication.getUserAccount().getUserId());

		ConditionChecks.setUserId(BaseApplication.getUserAccount().getUserId());
	}

	/**
	 * 显示手机号＋短信验证弹出框
	 */
	protected void showVerifyDialog(String loginName, String password) {
		// loginName and password are kept in VerifyClickListener and passed on to
		// loginWithThirdParty once the code checks out.
		Dialog dialog = new Dialog(activity,
				R.style.fybook_dialog);

		View view = LayoutInflater.from(activity).inflate(
				R.layout.mobile_verify, null);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		// Overwrites the shared fields, so the send and confirm listeners read the views of the
		// most recently shown binding dialog.
		phoneInput = (EditText) view
				.findViewById(R.id.browse_dialog_mobile_phone);

		codeInput = (EditText) view.findViewById(R.id.browse_dialog_code_input);
		
		// This view's listener validates the phone and code and submits them.
		view.findViewById(R.id.browse_dialog_extra_cancel).setOnClickListener(
				new VerifyClickListener(this, dialog, loginName,password));

		sendCodeButton = (TextView) view.findViewById(R.id.browse_dialog_code);
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));

		// The binding dialog is 40 pixels narrower than the screen width measured in onCreate.
		layoutParams.width = screenWidth - 40;
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setContentView(view, layoutParams);
		// Dismissal by any route stops the countdown and resets the seconds.
		dialog.setOnDismissListener(new DismissListener(this));
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		String account, password;
		Intent intent;

		switch (v.getId()) {

		case R.id.login:

			// 读取用户输入数据
			account = accountInput.getText().toString();
			password = passwordInput.getText().toString();

			// 输入检查
			if (StringUtils.isBlank(account)) {
				CommonUtils.startViewAnimation(activity,
						this.findViewById(R.id.corner_container));
				accountInput.requestFocus();
				return;
			}

			if (StringUtils.isBlank(password)) {
				CommonUtils.startViewAnimation(activity,
						this.findViewById(R.id.corner_container));
				passwordInput.requestFocus();
				return;
			}

			// 登录网络请求
			loginWithPassword(account, password);

			break;
		case R.id.register:
			intent = new Intent(activity, RegistrActivity.class);
			// Tells RegistrActivity it was opened from this dialog.
			intent.putExtra("isLoginDialog", true);
			activity.startActivity(intent);

			break;
		case R.id.phone_check:

			intent = new Intent(activity, PhoneCheckActivity.class);

			activity.startActivity(intent);
			break;
		case R.id.weibo_login:
			authorizeWeibo();
			break;
		case R.id.qq_login:
			authorizeQq();
			break;

		case R.id.close_login:
			// Dismisses first, then reports 2 for a user close.
			this.dismiss();
			if (listener != null) {
				listener.onLoginResult(2);
			}
			break;
		default:
			break;

		}
	}

}
