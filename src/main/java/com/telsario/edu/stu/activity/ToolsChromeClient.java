package com.telsario.edu.stu.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress; the bar goes when the page is complete.
 */
class ToolsChromeClient extends WebChromeClient {
	final ToolsWebViewActivity activity;

	ToolsChromeClient(ToolsWebViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Progress runs from 0 to 100. At 100 the bar is hidden, not just full.
	 */
	@Override
	public void onProgressChanged(WebView webView, int newProgress) {
		this.activity.progressBar.setProgress(newProgress);
		if (newProgress == 100) {
			this.activity.progressBar.setVisibility(View.GONE);
		}
		super.onProgressChanged(webView, newProgress);
	}
}
