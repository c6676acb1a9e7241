/*
 * Dismisses the check screen's popup window when clicked. The clicked view argument is not used.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class CheckCloseClickListener implements View.OnClickListener{
	final ICheckActivity activity;
	
	CheckCloseClickListener(ICheckActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.popupWindow.dismiss();
	}
}
