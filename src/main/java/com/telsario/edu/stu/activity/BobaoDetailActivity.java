/*
 * Shows the web page named by the "link" extra in a WebView, with JavaScript enabled and the
 * screen kept on. start launches it with that extra. The back button and the back key both call
 * onBack, and onDestroy tears down the WebView.
 */
package com.telsario.edu.stu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telsario.edu.stu.R;

public class BobaoDetailActivity extends BaseActivity {

	WebView webView;
	private String url;

	public static void start(Activity context, String link) {
		Intent intent = new Intent(context, BobaoDetailActivity.class);
		intent.putExtra("link", link);
		context.startActivity(intent);
	}

	@SuppressLint("JavascriptInterface")
	protected void loadWebPage() {
		// Skipped once the activity is finishing, so no page is loaded into a screen that is
		// closing.
		if (!isFinishing()) {
			webView.setVisibility(View.VISIBLE);
			WebSettings webSetting = webView.getSettings();
			webSetting.setJavaScriptEnabled(true);

			webView.requestFocus();
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

			webView.loadUrl(url);
			BobaoWebClient webClient = new BobaoWebClient(this);
			webView.setWebViewClient(webClient);
		}
	}

	@SuppressLint("JavascriptInterface")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_bobao_detail);
		webView = (WebView) findViewById(R.id.webview);
		url = getIntent().getStringExtra("link");
		loadWebPage();
		findViewById(R.id.back_button).setOnClickListener(
				new BobaoBackListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy(); 
		// Child views are removed first, then destroy releases the WebView itself.
		webView.removeAllViews();
		webView.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				onBack();
			
		}
		// Returns false for every key, including back after onBack has run, so no key is reported
		// as handled.
		return false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.e("BobaoDetailActivity","onResume");
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
