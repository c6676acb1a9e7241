/*
 * Shows the cached launch image or a default behind a login panel that offers password login, a
 * PhoneCheckActivity entry, guest entry, registration, and Weibo or QQ authorization, plus a
 * swipeable guide on first launch. A step counter gates enterHome, which either opens home for an
 * auto-login account or reveals the login panel. Third-party results return through
 * onActivityResult to the shared authorization object. A 60-second countdown drives the send-code
 * label in the verification dialog. The update-time comparison, APK download and launch-image
 * download follow the same rules as in LoadingActivity.
 */
package com.telsario.edu.stu.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaAuthorization.MediaType;
import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.data.ViewStateHolder;
import com.telsario.edu.stu.network.api.LoginApi;
import com.telsario.edu.stu.network.api.LoginRequest;
import com.telsario.edu.stu.network.api.UpdateRequest;
import com.telsario.edu.stu.util.AuthPrefs;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.SoundPlayer;
import com.telsario.edu.stu.util.StringUtils;
import com.adtask.util.ChatUserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	ViewPager viewPager;
	List guideViews = new ArrayList();
	SharedPreferences loadingPrefs;
	private BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

	/**
	 * Unlike LoadingActivity's version, no saved update time is required: any first file in
	 * Stu/loadpic is used. A null result (no folder, empty folder or undecodable file) makes
	 * onCreate use the default drawable.
	 */
	private Drawable getLoadingDrawable() {
		Drawable drawable = null;

		String path = this.getFilesDir().getAbsolutePath();
		File loadpic = new File(path + "/Stu/loadpic");
		if (loadpic.exists()) {
			if (loadpic.listFiles().length > 0) {
				File f = loadpic.listFiles()[0];
				if (f != null) {
					drawable = Drawable.createFromPath(f.getAbsolutePath());
				}
			}
		}
		return drawable;
	}

	/**
	 * Same rule as LoadingActivity.startUpdateDownload: a thread starts only when the server
	 * update time and APK URL are non-empty and the saved time is empty (SyncDataRetryTask) or
	 * different (SyncDataTask). Equal times start nothing.
	 */
	final void startUpdateDownload(ViewStateHolder header) {
		String localtime = loadingPrefs.getString("lastupdatetime", "");
		String lastupdatetime = "";
		if (!"".equals(header.header.updateTime)) {
			lastupdatetime = header.header.updateTime;
			if (!"".equals(localtime)) {
				if (!localtime.equals(lastupdatetime)) {
					if (!"".equals(header.header.apkUrl)) {
						try {
							new Thread(new SyncDataTask(this, header)).start();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				if (!"".equals(header.header.apkUrl)) {
					try {
						new Thread(new SyncDataRetryTask(this, header)).start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Sets the content view first, then the window background. The receiver registered here is
	 * removed in onDestroy, and all six click targets route to onClick. authorization must be set
	 * before any third-party button or onActivityResult uses it. The name field is prefilled from
	 * loginname in lastLoginName.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading2);

		loadingPrefs = getSharedPreferences("loadingpic", Context.MODE_PRIVATE);
		Drawable drawable = getLoadingDrawable();
		if (drawable != null) {
			getWindow().setBackgroundDrawable(drawable);
		} else {
			getWindow().setBackgroundDrawableResource(R.drawable.ic_loading_default);
		}

		registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

		findViewById(R.id.rl_login_guide).setVisibility(View.GONE);

		findViewById(R.id.btn_log).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_acquire)).setOnClickListener(this);
		findViewById(R.id.btn_log_home).setOnClickListener(this);
		((TextView) findViewById(R.id.btn_regist)).setOnClickListener(this);
		findViewById(R.id.third_login_weibo).setOnClickListener(this);
		findViewById(R.id.third_login_qq).setOnClickListener(this);

		userNameEdit = (EditText) findViewById(R.id.edit_user_name);
		passwordEdit = (EditText) findViewById(R.id.edit_password);

		Frontia.init(getApplicationContext(), "");
		authorization = Frontia.getAuthorization();

		lastLoginPrefs = getSharedPreferences("lastLoginName", MODE_PRIVATE);
		String lastName = lastLoginPrefs.getString("loginname", "");
		userNameEdit.setText(lastName);

		ChatUserSession.init(this, "");
		viewPager = (ViewPager) findViewById(R.id.vp);

		hideSplash();
	}

	/**
	 * Shows a loading message and sends name, password and login type through LoginApi with the
	 * current network state; LoginResultCallback handles the reply.
	 */
	final void login(String userName, String password, String loginType) {
		CommonUtils.showLoadingWithMessage(this, "");
		new LoginApi().requestLogin(userName, password, loginType, new LoginResultCallback(this), CommonUtils.isNetworkAvailable(mActivity));
	}

	/**
	 * These stay null until showVerifyDialog builds its dialog, and tickCountdown writes to
	 * countdownText, so the countdown must run only after that dialog exists.
	 */
	EditText dialogEditFirst;
	EditText dialogEditSecond;
	TextView countdownText;

	/**
	 * Requests the third-party profile with the access token; the id number, account and access
	 * secret travel in ThirdPartyUserInfoListener for use when the profile arrives.
	 */
	final void fetchUserInfo(String idNumber, String accessToken, String accessSecret, String account) {
		CommonUtils.showLoading(mActivity);
		authorization.getUserInfo(accessToken, new ThirdPartyUserInfoListener(this, idNumber, account, accessSecret));
	}

	private void qqAuthorize() {
		authorization.authorize(this, MediaType.QZONE.toString(), new QqAuthListener(this));
	}
	
	/**
	 * Same download as LoadingActivity.downloadApk: mobile or Wi-Fi without roaming, a visible
	 * notification, and the target Download/Education_Stu/Download_APK/<app name>.apk. An old file
	 * at that path is deleted first, and nothing is enqueued if the folder cannot be created.
	 */
	@SuppressLint("NewApi")
	final void downloadApk(String apkUrl) {
		DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(apkUrl);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		request.setAllowedOverRoaming(false);
		request.setShowRunningNotification(true);
		request.setVisibleInDownloadsUi(true);
		// A public download must go under one of the standard directories (Android 10 on).
		String path = Environment.DIRECTORY_DOWNLOADS + "/Education_Stu/Download_APK/";
		boolean exits = ensureDirectory(path);
		if (exits) {
			Log.e("", "");
			File file = new File(Environment.getExternalStoragePublicDirectory(path) + "/" + getString(R.string.app_name) + ".apk");
			if (file.exists()) {
				Log.e("", "");
				file.delete();
			}
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Education_Stu/Download_APK/" + getString(R.string.app_name) + ".apk");
			request.setTitle(getString(R.string.app_name));
			dm.enqueue(request);
		}
	}

	String cachedString = "";
	SharedPreferences lastLoginPrefs;

	/**
	 * 使用用户名和密码登陆
	 */
	private void loginWithPassword(String loginName, String password) {
		// Unlike login, this goes through the LoginRequest singleton, passes the name to
		// LoginWithNameCallback, and checks the network through mContext.
		CommonUtils.showLoadingWithMessage(this, "");
		LoginRequest.getInstance().login(loginName, password, new LoginWithNameCallback(this, loginName), CommonUtils.isNetworkAvailable(mContext));
	}

	/**
	 * Seconds left on the send-code label; tickCountdown counts down from 60 and restores 60 when
	 * it runs out.
	 */
	int countdownSeconds = 60;
	String pendingPhone = "";
	Handler handler = new Handler();
	Runnable countdownTask = new CountdownRunnable(this);

	/**
	 * While seconds remain, each call decrements, shows the new value and leaves the label
	 * disabled and selected. The call that finds 0 removes any pending countdownTask, restores 60
	 * and re-enables the label. Example: from 60, sixty calls show 59 down to 0, and the 61st
	 * resets.
	 */
	final void tickCountdown() {
		boolean hasNext = false;
		if (countdownSeconds > 0) {
			--countdownSeconds;
			countdownText.setText(String.valueOf(countdownSeconds));
			countdownText.setEnabled(false);
			countdownText.setSelected(true);
			hasNext = true;
		}
		if (!hasNext) {
			handler.removeCallbacks(countdownTask);
			countdownSeconds = 60;
			countdownText.setText("");
			countdownText.setEnabled(true);
			countdownText.setSelected(false);
		}
	}

	/**
	 * Gate for enterHome; initGuide sets 0 on first launch and 1 otherwise.
	 */
	int step = 0;

	/**
	 * The pager stays hidden until initGuide shows it; DelayedLoginStepRunnable is posted after
	 * 1500 ms.
	 */
	private void hideSplash() {
		viewPager.setVisibility(View.GONE);
		// Activity 启动动画
		overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
		handler.postDelayed(new DelayedLoginStepRunnable(this), 1500);
	}

	PagerAdapter pagerAdapter = new GuidePagerAdapter(this);

	/**
	 * "isfrist" in pocket.ini defaults to true. Unlike LoadingActivity, this method does not clear
	 * the flag; the prefs go to GuideSwipeTouchListener instead. The guide has three image pages
	 * plus a finish page whose image uses LoginTypeClickListener. Returning users get step 1, so
	 * the one enterHome call proceeds at once.
	 */
	final void initGuide() {
		SharedPreferences prefs = getSharedPreferences("pocket.ini", Context.MODE_PRIVATE);

		if (prefs.getBoolean("isfrist", true)) {
			findViewById(R.id.rl_login_guide).setVisibility(View.VISIBLE);
			step = 0;
			viewPager.setVisibility(View.VISIBLE);

			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			imageView.setBackgroundResource(R.drawable.ic_guide_0);
			guideViews.add(imageView);

			imageView = new ImageView(this);
			imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			imageView.setBackgroundResource(R.drawable.ic_guide_1);
			guideViews.add(imageView);

			imageView = new ImageView(this);
			imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			imageView.setBackgroundResource(R.drawable.ic_guide_2);
			guideViews.add(imageView);

			View v = getLayoutInflater().inflate(R.layout.include_guide_finish, null);
			imageView = (ImageView) v.findViewById(R.id.iv);
			imageView.setOnClickListener(new LoginTypeClickListener(this));
			guideViews.add(v);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnTouchListener(new GuideSwipeTouchListener(this, prefs));
		} else {
			step = 1;
			enterHome();
		}
	}

	private boolean ensureDirectory(String destFileName) {
		File destFile = Environment.getExternalStoragePublicDirectory(destFileName);
		// 已存在的目录直接使用，否则连同父目录一起创建
		return destFile.exists() && destFile.isDirectory() ? true : destFile.mkdirs();
	}

	/**
	 * Same as LoadingActivity.checkLogin: without network a non-cancelable dialog offers Wi-Fi
	 * settings or exit. With network, openId, token and platform are sent only when all three are
	 * non-empty, otherwise all go empty, and CheckUpdateResultCallback gets the reply.
	 */
	final void checkVersion() {
		boolean isNetworkAvailable = CommonUtils.checkNetworkAndNotify(this, false);

		if (!isNetworkAvailable) {
			new AlertDialog.Builder(this)
					.setTitle("")
					.setMessage("")
					.setCancelable(false)
					.setPositiveButton(
							"",
							new WifiSettingsDialogListener(this)).setNegativeButton("", new ExitAppDialogListener(this)).create().show();
		} else {
			String openId = "";
			String token = "";
			String platform = "";
			HashMap authInfo = AuthPrefs.getAuthInfo(mActivity);
			if (authInfo != null && !TextUtils.isEmpty((CharSequence) authInfo.get(AuthPrefs.tokenKey)) && !TextUtils.isEmpty((CharSequence) authInfo.get(AuthPrefs.openIdKey))
					&& !TextUtils.isEmpty((CharSequence) authInfo.get(AuthPrefs.platformKey))) {
				openId = (String) authInfo.get(AuthPrefs.openIdKey);
				token = (String) authInfo.get(AuthPrefs.tokenKey);
				platform = (String) authInfo.get(AuthPrefs.platformKey);
			}
			UpdateRequest.getInstance().checkUpdate(openId, token, platform, new CheckUpdateResultCallback(this), CommonUtils.checkNetworkAndNotify(this, false));
		}
	}

	/**
	 * At step 0 a call only moves step to 1, so a second call is needed. From step 1, a stored
	 * account with auto-login "1" is marked logged in, HomeActivity starts with false, and
	 * ShowLoadingViewRunnable runs 1000 ms later. Without such an account the login panel is shown
	 * and this activity stays.
	 */
	final void enterHome() {
		if (step >= 1) {
			UserAccount userAccount = BaseApplication.getUserAccount();
			if (BaseApplication.hasUserAccount() && "1".equals(userAccount.getAutoLogin())) {
				userAccount.setLoginState("1");
				BaseApplication.setUserAccount(userAccount);
				HomeActivity.start(this, false);
				handler.postDelayed(new ShowLoadingViewRunnable(this), 1000);
			} else {
				findViewById(R.id.rl_login_guide).setVisibility(View.VISIBLE);
			}
		} else {
			step++;
		}

	}

	final void exitApp() {
		CommonUtils.showToast(this, "");
		finish();
	}

	private EditText userNameEdit;
	private EditText passwordEdit;
	private FrontiaAuthorization authorization;

	/** 下载单张图片 */
	public void downloadPicture(String url) throws IOException {
		// Same as LoadingActivity.downloadPicture: the loadpic folder is wiped so it holds only
		// the new image that getLoadingDrawable reads first. A name such as "/a.png" keeps its
		// slash and still lands inside loadpic. Only a 200 reply is written, and the blocking I/O
		// must run off the main thread.
		String path = LoginActivity.this.getFilesDir().getAbsolutePath();
		String name = url.substring(url.lastIndexOf("/"), url.length());
		File loadpic = new File(path + "/Stu/loadpic");
		CommonUtils.deleteRecursively(loadpic);
		if (!loadpic.exists()) {
			loadpic.mkdirs();
		}
		File file = new File(loadpic, name);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(5 * 1000);
		connection.setRequestMethod("GET");
		connection.setDoInput(true);
		if (connection.getResponseCode() == 200) {
			InputStream in = connection.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			out.close();
		}
	}

	/**
	 * Stores the dialog's two fields and code label in the activity fields that tickCountdown and
	 * the listeners read. The dialog is centred, and its width is the screen width minus 40 px,
	 * e.g. 1080 becomes 1040. CountdownDismissListener runs when the dialog closes.
	 */
	protected void showVerifyDialog(final String account, final String password) {
		Dialog dialog = new Dialog(mActivity, R.style.my_dialog);
		View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.layout_motify_account_dialog, null);
		dialogEditFirst = (EditText) dialogView.findViewById(R.id.edit_first);
		dialogEditSecond = (EditText) dialogView.findViewById(R.id.edit_second);
		View confirmBtn = dialogView.findViewById(R.id.btn_confirm);
		confirmBtn.setOnClickListener(new PhoneVerifyClickListener(this, dialog, account, password));
		countdownText = (TextView) dialogView.findViewById(R.id.getCheckCode);
		countdownText.setOnClickListener(new SendCodeClickListener(this));
		ViewGroup.LayoutParams dialogViewLayout = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		dialogViewLayout.width = dm.widthPixels - 40;
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setContentView(dialogView, dialogViewLayout);
		dialog.setOnDismissListener(new CountdownDismissListener(this));
		dialog.show();
	}

	/**
	 * Forwards results so the authorization flows started by qqAuthorize and sinaWeiboAuthorize
	 * can complete; the null check covers an unset authorization.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (authorization != null) {
			authorization.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * SSO is enabled before authorize so the Weibo flow can use single sign-on; WeiboAuthListener
	 * receives the outcome.
	 */
	private void sinaWeiboAuthorize() {
		authorization.enableSSO(MediaType.SINAWEIBO.toString(), "");
		authorization.authorize(mActivity, MediaType.SINAWEIBO.toString(), new WeiboAuthListener(this));
	}

	/**
	 * Password login is checked first for a blank name, then a blank password; either plays the
	 * lowFront animation and focuses the empty field, so only two non-blank values reach
	 * loginWithPassword. Guest entry opens HomeActivity directly, and registration passes
	 * isLoginDialog=false.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_log:
			String userName = userNameEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			if (StringUtils.isBlank(userName)) {
				CommonUtils.startViewAnimation(this, findViewById(R.id.lowFront));
				userNameEdit.requestFocus();
			} else if (StringUtils.isBlank(password)) {
				CommonUtils.startViewAnimation(this, findViewById(R.id.lowFront));
				passwordEdit.requestFocus();
			} else {
				loginWithPassword(userName, password);
			}
			break;
		case R.id.tv_acquire:
			startActivity(new Intent(this, PhoneCheckActivity.class));
			break;
		case R.id.btn_log_home:// 游客登录
			startActivity(new Intent(this, HomeActivity.class));
			break;
		case R.id.btn_regist:// 注册
			Intent intentRegister = new Intent(LoginActivity.this, RegistrActivity.class);
			intentRegister.putExtra("isLoginDialog", false);
			startActivity(intentRegister);
			break;
		case R.id.third_login_weibo://新浪微博登陆
			sinaWeiboAuthorize();
			break;
		case R.id.third_login_qq://qq登陆
			qqAuthorize();
			break;
		default:
			break;
		}
	}

	/**
	 * On each resume the password is cleared, and focus goes to the name field if it is empty,
	 * otherwise to the password field.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		String username = userNameEdit.getText().toString();
		if (username == null || "".equals(username)) {
			userNameEdit.requestFocus();
		} else {
			passwordEdit.requestFocus();
		}
		passwordEdit.setText("");
	}

	/**
	 * Unregisters the receiver from onCreate, releases the sound player singleton, and destroys
	 * and clears the application's map manager before System.exit ends the process.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(downloadReceiver);
		SoundPlayer.getInstance().releaseInstance();

		final BaseApplication app = (BaseApplication) getApplication();

		if (app.mapManager != null) {
			app.mapManager.destroy();
			app.mapManager = null;
		}

		System.exit(0);

		super.onDestroy();
	}
}
