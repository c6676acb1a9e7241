/*
 * Acts only on messages whose what is 3. It puts the bitmap into the comment_avatar view inside
 * emptyView.
 */
package com.telsario.edu.stu.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.telsario.edu.stu.R;

/**
 * The detail screen's UI-thread side: message 3 carries the first commenter's avatar ("bmp").
 */
class AvatarMessageHandler extends Handler {
	final SubQuestionAndDetail activity;

	AvatarMessageHandler(SubQuestionAndDetail activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// It does nothing while the screen is finishing, and it skips a null bitmap, so the view
		// keeps its previous image.
		if (msg.what == 3 && !activity.isFinishing()) {
			Bitmap bitmap = (Bitmap) msg.getData().getParcelable("bmp");
			if (bitmap != null) {
				((ImageView) activity.emptyView.findViewById(R.id.comment_avatar)).setImageBitmap(bitmap);
			}
		}
	}
}
