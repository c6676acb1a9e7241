/*
 * Mirrors page-loading progress onto the activity's progress bar and hides the bar when progress
 * reaches 100. Nothing here makes the bar visible again for later loads.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
    final InsideWebViewActivity activity;

    ProgressWebChromeClient(InsideWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        this.activity.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(webView, newProgress);
    }
}
