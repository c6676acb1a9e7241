/*
 * Web view client for PlayActivity: when a page finishes it hides the play_rel view and the
 * loader, and it loads navigated URLs in the activity's own web view.
 */
package com.telsario.edu.stu.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.util.CommonUtils;

class PlayWebViewClient extends WebViewClient {
	final PlayActivity activity;
	
	PlayWebViewClient(PlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView webview, String url) {
		super.onPageFinished(webview, url);
		// Both UI updates are skipped while the activity is finishing, when its views may already
		// be gone.
		if(!activity.isFinishing()){
			activity.findViewById(R.id.play_rel).setVisibility(View.GONE);
			CommonUtils.dismissLoading();
		}
		
	}
	
	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		return super.shouldOverrideKeyEvent(view, event);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// While the activity is active the URL is loaded into its web view; on both branches the
		// base class's return value is passed through unchanged.
		if(!activity.isFinishing()){
			activity.webview.loadUrl(url);
			return super.shouldOverrideUrlLoading(view, url);
		}else{
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
}
