/*
 * Pauses banner rotation while the banner is being touched and restarts it when the touch ends. It
 * returns false so the pager still handles the touch itself.
 */
package com.telsario.edu.stu.ui;

import android.view.MotionEvent;
import android.view.View;

class TouchPauseListener implements View.OnTouchListener {
	final FindTchFragment fragment;

	TouchPauseListener(FindTchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Action codes 0 and 2 stop rotation and 1 restarts it; any other action leaves rotation
		// as it is.
		switch (event.getAction()) {
		case 0:
			this.fragment.stopBannerRotation();
			break;
		case 1:
			this.fragment.startBannerRotation();
			break;
		case 2:
			this.fragment.stopBannerRotation();
		}

		return false;
	}
}
