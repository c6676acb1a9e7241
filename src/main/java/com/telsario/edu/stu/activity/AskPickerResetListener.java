/*
 * This click only dismisses the popup; it clears no grade or subject chosen in the grids.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

/**
 * Closes the grade and subject picker.
 */
class AskPickerResetListener implements View.OnClickListener {
	final IAskActivity activity;

	AskPickerResetListener(IAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
