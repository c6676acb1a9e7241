/*
 * A tap anywhere on the previewed photo dismisses the screen's current popup, just as the
 * preview's back button does.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

import com.telsario.edu.stu.imageshow.OnViewTapListener;

/**
 * Tapping the photo preview closes its popup.
 */
class AskPhotoTapListener implements OnViewTapListener {
	final IAskActivity activity;

	AskPhotoTapListener(IAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		activity.popupWindow.dismiss();
	}
}
