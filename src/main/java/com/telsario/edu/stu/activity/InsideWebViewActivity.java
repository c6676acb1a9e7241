/*
 * Shows the page named by the "webview_url" extra in a WebView with JavaScript and zoom turned on,
 * under the title from the "title" extra. initWebView runs from onCreate after the views are
 * found, and the back key steps through page history before closing the screen.
 */
package com.telsario.edu.stu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.util.CommonUtils;

public class InsideWebViewActivity extends BaseActivity {
	WebView webView;

	private String url = "";

	ProgressBar progressBar;

	@SuppressLint("JavascriptInterface")
	protected void initWebView() {

		if (this.isFinishing())
			return;
		this.webView.setVisibility(View.VISIBLE);
		WebSettings webSettings = this.webView.getSettings();
		webSettings.setJavaScriptEnabled(true);// 加载javascript;

		// The activity object itself is exposed to page scripts under the name "webview".
		this.webView.addJavascriptInterface(this, "webview");
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLoadWithOverviewMode(true);

		this.webView.requestFocus();
		this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		// A null or empty url shows an error toast and finishes before anything loads.
		if (url == null || url.length() == 0) {
			CommonUtils.showToast(this, "访问的地址错误");
			this.finish();
			return;
		}
		this.webView.loadUrl(url);

		// Both clients receive a reference to this activity.
		InsideWebViewClient webViewClient = new InsideWebViewClient(this);
		this.webView.setWebViewClient(webViewClient);
		this.webView.setWebChromeClient(new ProgressWebChromeClient(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_frame);

		Intent intent = getIntent();
		this.url = intent.getStringExtra("webview_url");
		String title = intent.getStringExtra("title");
		((TextView) findViewById(R.id.textview_title)).setText(title);
		this.webView = (WebView) findViewById(R.id.webview_frame);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		this.initWebView();

		this.findViewById(R.id.button_back).setOnClickListener(
				new FinishOnClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;
		// Back goes one page back while history exists; otherwise the history is cleared and the
		// activity finishes, and any other key returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.webView.canGoBack()) {
				webView.goBack();
				result = true;
			} else {
				this.webView.clearHistory();
				this.finish();
			}
		}
		return result;
	}

}
