/*
 * Loads every link of the news page into the same WebView.
 */
package com.telsario.edu.stu.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the news page inside the WebView.
 */
class BobaoWebClient extends WebViewClient {
	final BobaoDetailActivity activity;

	BobaoWebClient(BobaoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// A finishing screen loads nothing, yet it still returns true, so the system does not open
		// the URL.
		if (!this.activity.isFinishing()) {
			this.activity.webView.loadUrl(url);
		}
		return true;
	}
}
