package com.telsario.edu.stu.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.ImageCallback;

import java.util.Vector;

/**
 * Shows a picture taken with the camera: the vector holds the bitmap and then the upload result, which is kept as the id sent with
 * the question.
 */
class AskPathImageCallback implements ImageCallback {
	final IAskActivity activity;

	AskPathImageCallback(IAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageLoaded(Vector bitmapVector, ImageView iv) {
		try {
			// The loading dialog closes whatever the outcome.
			CommonUtils.dismissLoading();
			// Exactly two entries are needed: the bitmap at 0 and the upload result at 1. Any
			// other size is an error.
			if (bitmapVector != null && bitmapVector.size() == 2) {
				iv.setImageBitmap((Bitmap) bitmapVector.get(0));
				activity.photoBitmap = (Bitmap) bitmapVector.get(0);
				activity.pendingQuestionId = bitmapVector.get(1).toString();
			} else {
				CommonUtils.showToast(activity.mContext, "图片加载出错");
			}
		} catch (Exception e) {
			CommonUtils.showToast(activity.mContext, "图片加载出错");
		}
	}
}
