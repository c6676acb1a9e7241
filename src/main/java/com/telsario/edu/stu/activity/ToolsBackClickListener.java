/*
 * Finishes the tool web screen outright when its back button is tapped, without stepping back
 * through the WebView's history.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

/**
 * The tool page's back button.
 */
class ToolsBackClickListener implements View.OnClickListener {
	final ToolsWebViewActivity activity;

	ToolsBackClickListener(ToolsWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
