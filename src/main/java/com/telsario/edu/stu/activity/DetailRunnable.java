package com.telsario.edu.stu.activity;

import android.graphics.Bitmap;

/**
 * Downloads the feedback's picture off the UI thread and posts it to the handler.
 */
class DetailRunnable implements Runnable {
	final FeedbackDetailActivity activity;

	DetailRunnable(FeedbackDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Bitmap bitmap = activity.loadBitmap(activity.item.getImageUrl());
		// Message 0 carries the bitmap, possibly null, to the handler, which updates the views on
		// its own thread.
		activity.handler.obtainMessage(0, bitmap).sendToTarget();
	}
}
