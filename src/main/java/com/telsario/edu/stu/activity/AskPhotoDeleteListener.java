package com.telsario.edu.stu.activity;

import android.view.View;

/**
 * Removes the picked photo: closes the preview and clears the photo button, the bitmap and the id
 * that came with the upload.
 */
class AskPhotoDeleteListener implements View.OnClickListener {
	final IAskActivity activity;

	AskPhotoDeleteListener(IAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.photoImageView.setImageBitmap(null);
		activity.photoBitmap = null;
		// Empty, not null, marks that no uploaded picture goes with the question.
		activity.pendingQuestionId = "";
	}
}
