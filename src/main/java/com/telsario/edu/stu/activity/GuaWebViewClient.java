package com.telsario.edu.stu.activity;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps page navigation inside the screen's own web view. URL loads are redirected into
 * activity.webView unless the activity is finishing. Page-finished and key events go to the
 * default behaviour.
 */
class GuaWebViewClient extends WebViewClient
{

    GuaWebViewClient(GuaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webview, String s)
    {
        super.onPageFinished(webview, s);
        if(activity.isFinishing());
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webview, KeyEvent keyevent)
    {
        return super.shouldOverrideKeyEvent(webview, keyevent);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        boolean flag;
        // While the activity is finishing no load is started. The superclass result is returned in
        // both branches.
        if(activity.isFinishing())
        {
            flag = super.shouldOverrideUrlLoading(webview, s);
        } else
        {
            activity.webView.loadUrl(s);
            flag = super.shouldOverrideUrlLoading(webview, s);
        }
        return flag;
    }

    final GuaActivity activity;
}
