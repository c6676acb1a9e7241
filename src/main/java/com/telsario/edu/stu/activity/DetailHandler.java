package com.telsario.edu.stu.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Puts the downloaded feedback picture into the image view; no picture hides the view.
 */
class DetailHandler extends Handler {
	final FeedbackDetailActivity activity;

	DetailHandler(FeedbackDetailActivity activity) {
		// Handler() binds to the looper of the creating thread, so it must be made on the UI
		// thread for the view updates below.
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// This is the bitmap from DetailRunnable, which is null when nothing was loaded.
		Bitmap bitmap = (Bitmap) msg.obj;
		if (bitmap != null) {
			activity.imageView.setVisibility(View.VISIBLE);
			activity.imageView.setImageBitmap(bitmap);
		} else {
			activity.imageView.setVisibility(View.GONE);
		}
	}
}
