/*
 * Discards the picked photo. It closes the popup, blanks the preview image, and resets photoBitmap
 * and questionId, the two values that the image load callbacks set.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class AskToTchClearImageClickListener implements View.OnClickListener{
	final IAskToTchActivity activity;
	
	AskToTchClearImageClickListener(IAskToTchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.photoPickView.setImageBitmap(null);
		activity.photoBitmap = null;
		activity.questionId = "";
	}
}
