/*
 * Back step for PlayActivity: goes back through the web view's history, and once none is left it
 * clears the history, stops playback and closes the activity.
 */
package com.telsario.edu.stu.activity;

class GoBackTask implements Runnable {
	final PlayActivity activity;
	
	GoBackTask(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.webview.canGoBack()) {
            activity.webview.clearHistory();
            activity.stopPlay();
            activity.finish();
        }else {
        	activity.webview.goBack();
        }
	}
}
