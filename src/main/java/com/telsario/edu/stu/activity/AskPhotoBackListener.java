/*
 * Back button of the photo preview.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

/**
 * Closes the photo preview.
 */
class AskPhotoBackListener implements View.OnClickListener {
	final IAskActivity activity;

	AskPhotoBackListener(IAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Dismisses whichever popup the screen currently holds.
		activity.popupWindow.dismiss();
	}
}
