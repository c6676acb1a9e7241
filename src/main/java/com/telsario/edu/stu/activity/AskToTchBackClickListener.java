/*
 * Dismisses the ask-to-teacher screen's current popup window on click. The clicked view is not
 * used.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class AskToTchBackClickListener implements View.OnClickListener {
	final IAskToTchActivity activity;
	
	AskToTchBackClickListener(IAskToTchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
