/*
 * Dismisses the ask-to-teacher screen's popup when clicked and leaves all other activity state
 * unchanged.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class AskToTchCancelClickListener implements View.OnClickListener {
	final IAskToTchActivity activity;
	
	AskToTchCancelClickListener(IAskToTchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
