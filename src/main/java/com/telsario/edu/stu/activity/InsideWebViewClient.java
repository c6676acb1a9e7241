/*
 * Web view client for the in-app browser that keeps link navigation inside the activity's own web
 * view, leaving key events to the default handling.
 */
package com.telsario.edu.stu.activity;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class InsideWebViewClient extends WebViewClient {
    final InsideWebViewActivity activity;

    InsideWebViewClient(InsideWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (this.activity.isFinishing()) {
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        return super.shouldOverrideKeyEvent(webView, keyEvent);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // While the activity is finishing, nothing is loaded; otherwise the URL goes into the
        // activity's web view. In both cases the default implementation's result is returned.
        if (this.activity.isFinishing()) {
            return super.shouldOverrideUrlLoading(webView, url);
        }
        this.activity.webView.loadUrl(url);
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
