/*
 * Sets up PlayActivity's web view when message 0 arrives, which LoadMovieListTask sends after the
 * movie list loads; other messages are ignored.
 */
package com.telsario.edu.stu.activity;

import android.os.Handler;
import android.os.Message;

class PlayHandler extends Handler {
	final PlayActivity activity;
	
	PlayHandler(PlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.initWebview();
			break;
		}
	}
}
