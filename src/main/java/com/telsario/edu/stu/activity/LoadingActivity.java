/*
 * Shows a fullscreen launch screen with a cached launch image or a bundled default, hides the
 * guide area, and posts a delayed step one second later. On first launch initGuide builds a
 * swipeable guide; otherwise it hands off to enterHome, where a step counter decides when home
 * opens and how this activity closes. An update check sends saved credentials only when they are
 * complete, and startUpdateDownload compares update times to decide whether a background task
 * runs. APKs go through the system DownloadManager, with a completion receiver registered in
 * onCreate and removed in onDestroy. downloadPicture leaves at most one image in the folder that
 * getLoadingDrawable reads back.
 */
package com.telsario.edu.stu.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.data.ViewStateHolder;
import com.telsario.edu.stu.network.api.UpdateRequest;
import com.telsario.edu.stu.util.AuthPrefs;
import com.telsario.edu.stu.util.CommonUtils;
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

public class LoadingActivity extends BaseActivity {
	ViewPager viewPager;
	List guideViews = new ArrayList();
	private Handler handler = new Handler();
	SharedPreferences sharedPreferences;
	private BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

	/**
	 * Returns the first file in the private Stu/loadpic folder as a drawable, but only after an
	 * update time has been saved. With no saved time, no folder, an empty folder or an undecodable
	 * file it returns null, and onCreate falls back to the bundled image.
	 */
	private Drawable getLoadingDrawable() {
		Drawable drawable = null;
		String time = sharedPreferences.getString("lastupdatetime", "");
		if (!"".equals(time)) {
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
		}
		return drawable;
	}

	/**
	 * A background thread starts only when the server update time and APK URL are both non-empty
	 * and the saved time is empty or different. Example: saved empty and server "T1" runs
	 * SaveUpdateTimeTask; saved "T1" and server "T2" runs SaveUpdateTimeRunnable; saved and server
	 * both "T2" start nothing.
	 */
	final void startUpdateDownload(ViewStateHolder header) {
		String localtime = sharedPreferences.getString("lastupdatetime", "");
		String lastupdatetime = "";
		if (!"".equals(header.header.updateTime)) {
			lastupdatetime = header.header.updateTime;
			if (!"".equals(localtime)) {
				if (!localtime.equals(lastupdatetime)) {
					if (!"".equals(header.header.apkUrl)) {
						try {
							new Thread(new SaveUpdateTimeRunnable(this, header)).start();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				if (!"".equals(header.header.apkUrl)) {
					try {
						new Thread(new SaveUpdateTimeTask(this, header)).start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * The prefs field is assigned before getLoadingDrawable because that method reads it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 sharedPreferences = getSharedPreferences("loadingpic", Context.MODE_PRIVATE);
		Drawable drawable = getLoadingDrawable();
		if (drawable != null) {
			getWindow().setBackgroundDrawable(drawable);
		} else {
			getWindow().setBackgroundDrawableResource(R.drawable.ic_loading_default);
		}
		setContentView(R.layout.activity_loading);

		// Listens for DownloadManager completion broadcasts, such as the one for the APK queued by
		// downloadApk; onDestroy unregisters it.
		registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

		ChatUserSession.init(this, "");

		viewPager = (ViewPager) findViewById(R.id.vp);

		hideSplash();
	}

	/**
	 * Keeps the guide container hidden until initGuide shows it on first launch, and posts
	 * LoadDataRunnable on the activity's handler after 1000 ms.
	 */
	private void hideSplash() {
		findViewById(R.id.rl_activity_guide).setVisibility(View.GONE);
		overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
		handler.postDelayed(new LoadDataRunnable(this), 1000);
	}

	/**
	 * Downloads over mobile or Wi-Fi but not while roaming, with a visible notification, to
	 * Download/Education_Stu/Download_APK/<app name>.apk. Any file already at that path is deleted
	 * first, and if the folder cannot be created nothing is enqueued.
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

	PagerAdapter pagerAdapter = new LoadingPagerAdapter(this);

	/**
	 * The "isfrist" flag in pocket.ini defaults to true and is cleared with commit() at once, so
	 * the guide shows on one launch. The pager gets three image pages plus a finish page whose
	 * image click goes to SkipLoadingClickListener. Later launches set step to 2, so a single
	 * enterHome call opens home.
	 */
	final void initGuide() {
		SharedPreferences prefs = getSharedPreferences("pocket.ini", Context.MODE_PRIVATE);

		if (prefs.getBoolean("isfrist", true)) {
			step = 0;
			findViewById(R.id.rl_activity_guide).setVisibility(View.VISIBLE);

			prefs.edit().putBoolean("isfrist", false).commit();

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
			imageView.setOnClickListener(new SkipLoadingClickListener(this));
			guideViews.add(v);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnTouchListener(new SwipeToEnterTouchListener(this));
		} else {

			step = 2;

			enterHome();
		}
	}

	/**
	 * Returns false only when the folder is missing and mkdirs fails, which makes downloadApk skip
	 * the download.
	 */
	private boolean ensureDirectory(String destFileName) {
		File destFile = Environment.getExternalStoragePublicDirectory(destFileName);
		// 已存在的目录直接使用，否则连同父目录一起创建
		return destFile.exists() && destFile.isDirectory() ? true : destFile.mkdirs();
	}

	/**
	 * Without network, shows a dialog that cannot be cancelled and offers Wi-Fi settings or exit.
	 * With network, the saved openId, token and platform are sent only when all three are
	 * non-empty; otherwise all three go out empty, and CheckResultCallback receives the reply.
	 */
	final void checkLogin() {
		boolean isNetworkAvailable = CommonUtils.checkNetworkAndNotify(this, false);

		if (!isNetworkAvailable) {
			new AlertDialog.Builder(this).setTitle("").setMessage("").setCancelable(false).setPositiveButton("",
					new WifiSettingsClickListener(this)).setNegativeButton("", new ExitDialogClickListener(this)).create().show();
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
			UpdateRequest.getInstance().checkUpdate(openId, token, platform, new CheckResultCallback(this), CommonUtils.checkNetworkAndNotify(this, false));
		}

	}

	/**
	 * Counter read by enterHome; it starts at 0, and initGuide sets 0 on first launch and 2
	 * otherwise.
	 */
	int step = 0;

	/**
	 * At step 0 a call only moves step to 1, so two calls are needed: the second opens home and
	 * finishes this activity. At step 2 one call opens home, and scheduleHome posts FinishRunnable
	 * 2000 ms later instead. Before opening home, a stored account with auto-login "1" is marked
	 * as logged in.
	 */
	final void enterHome() {
		if (step >= 1) {
			UserAccount userAccount = BaseApplication.getUserAccount();
			if (BaseApplication.hasUserAccount() && "1".equals(userAccount.getAutoLogin())) {
				userAccount.setLoginState("1");
				BaseApplication.setUserAccount(userAccount);
			}

			HomeActivity.start(this);

			if (step == 1)
				finish();
			else
				scheduleHome();
		} else {
			step++;
		}
	}

	final void logoutAndExit() {
		CommonUtils.showToast(this, "");
		finish();
	}

	final void scheduleHome() {
		handler.postDelayed(new FinishRunnable(this), 2000);
	}

	/** 下载单张图片 */
	public void downloadPicture(String url) throws IOException {
		// Wipes the loadpic folder before writing, so the new image is the only file and is the
		// one getLoadingDrawable picks. The name keeps the last slash, e.g. ".../pics/a.png" gives
		// "/a.png", and File still places it inside loadpic. Only a 200 reply is written, in 1 KB
		// chunks. The network I/O blocks, so this must run off the main thread.
		String path = LoadingActivity.this.getFilesDir().getAbsolutePath();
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
	 * Swallows the back key so the launch screen cannot be left with it; other keys get the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(downloadReceiver);
	}
}
