/*
 * On click, dismisses the shared popup of ICheckActivity; popupWindow must already exist when
 * clicked.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {

	final ICheckActivity activity;

	DismissPopupClickListener(ICheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.popupWindow.dismiss();
	}
}
