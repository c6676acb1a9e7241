/*
 * On click, closes the activity's current popup; popupWindow must already have been created, for
 * example by ShowPopupRunnable.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

/**
 * 关闭PopupWindow
 */
class ClosePopupClickListener implements View.OnClickListener {

	final ICheckActivity activity;

	ClosePopupClickListener(ICheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.popupWindow.dismiss();
	}
}
