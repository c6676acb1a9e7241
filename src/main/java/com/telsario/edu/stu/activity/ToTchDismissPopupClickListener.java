/*
 * On click, dismisses the shared popup of ICheckToTchActivity; popupWindow must already exist at
 * that time.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class ToTchDismissPopupClickListener implements View.OnClickListener {

	final ICheckToTchActivity activity;

	ToTchDismissPopupClickListener(ICheckToTchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.popupWindow.dismiss();
	}
}
