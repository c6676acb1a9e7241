/*
 * Dismisses the ask-to-teacher popup on click and does not touch the photo, grade or subject
 * state.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class AskToTchCloseClickListener implements View.OnClickListener{
	final IAskToTchActivity activity;
	
	AskToTchCloseClickListener(IAskToTchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
