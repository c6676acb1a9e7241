/*
 * Handles link navigation for the tool page's WebView.
 */
package com.telsario.edu.stu.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the tool page's WebView.
 */
class ToolsWebClient extends WebViewClient {
	final ToolsWebViewActivity activity;

	ToolsWebClient(ToolsWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// Loads the URL in the same WebView unless the screen is closing. Returning true in both
		// cases means the WebView never loads the link itself.
		if (!this.activity.isFinishing()) {
			this.activity.webView.loadUrl(url);
		}
		return true;
	}
}
