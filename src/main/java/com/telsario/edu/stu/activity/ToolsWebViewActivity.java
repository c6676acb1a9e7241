/*
 * Shows a web page whose address and title come from the "webview_url" and "title" intent extras.
 * setupWebView enables JavaScript and zoom, loads the address and attaches ToolsWebClient and
 * ToolsChromeClient, or shows a toast and finishes when the address is empty. Back steps through
 * the page history before closing the activity.
 */
package com.telsario.edu.stu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.util.CommonUtils;

public class ToolsWebViewActivity extends BaseActivity implements
		View.OnClickListener {

	WebView webView;
	ProgressBar progressBar;

	private String url = "";

	@SuppressLint("JavascriptInterface")
	protected void setupWebView() {
		// Setup is skipped if the activity is already finishing.
		if (!isFinishing()) {
			webView.setVisibility(View.VISIBLE);
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			// The activity is exposed to page scripts under the name "webview" only from API 17
			// onward.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				webView.addJavascriptInterface(this, "webview");
			}
			webSettings.setSupportZoom(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setLoadWithOverviewMode(true);
			webView.requestFocus();
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			
			if(TextUtils.isEmpty(url)){
				CommonUtils.showToast(this, "访问的地址错误");
				this.finish();
			}else{
				webView.loadUrl(this.url);
				
				ToolsWebClient webClient = new ToolsWebClient(this);
				webView.setWebViewClient(webClient);
				
				ToolsChromeClient chromeClient = new ToolsChromeClient(this);
				webView.setWebChromeClient(chromeClient);
				
			}
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_button:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		Intent intent = getIntent();
		url = intent.getStringExtra("webview_url");
		String title = intent.getStringExtra("title");
		TextView title_text = (TextView) findViewById(R.id.web_title);
		title_text.setText(title);
		
		webView = (WebView) findViewById(R.id.web_view);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		setupWebView();
		findViewById(R.id.header_button).setOnClickListener(
				new ToolsBackClickListener(this));
		findViewById(R.id.header_progress_bar).setVisibility(View.VISIBLE);
		// A view keeps a single click listener, so this replaces the ToolsBackClickListener set
		// above; header clicks end up in onClick, which finishes the activity.
		findViewById(R.id.header_button).setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean wasConsumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes to the previous page while history allows; on the first page the history
			// is cleared and the activity finishes.
			if (webView.canGoBack()) {
				webView.goBack();
				wasConsumed = true;
			} else {
				webView.clearHistory();
				finish();
			}
		}
		return wasConsumed;
	}
}
