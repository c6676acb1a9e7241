/*
 * Receives a loaded photo as a two-element Vector, with the bitmap at index 0 and the path at
 * index 1. It stores the photo in the slot named by activity.selectedSlot, updating that slot's
 * view, bitmap and path together. Filling slot 0 or 1 reveals the next slot, so photos are added
 * left to right. Any other result size, or an exception such as a failed cast, shows an image-load
 * error toast.
 */
package com.telsario.edu.stu.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.ImageCallback;

import java.util.Vector;

class ImageLoadCallback implements ImageCallback {

	final ICheckActivity activity;

	ImageLoadCallback(ICheckActivity activity) {
		this.activity = activity;
	}

	public void onImageLoaded(Vector vector, ImageView imageView) {
		try {
			// The loading indicator closes first, so it goes away on the success path and on both
			// error paths.
			CommonUtils.dismissLoading();
			if (vector != null && vector.size() == 2) {
				switch (activity.selectedSlot) {
				case 0:
					activity.firstPhotoSlot.setImageBitmap((Bitmap) vector.get(0));
					activity.firstBitmap = (Bitmap) vector.get(0);
					activity.firstPhotoPath = vector.get(1).toString();
					activity.secondPhotoSlot.setVisibility(View.VISIBLE);
					break;
				case 1:
					activity.secondPhotoSlot.setImageBitmap((Bitmap) vector.get(0));
					activity.secondBitmap = (Bitmap) vector.get(0);
					activity.secondPhotoPath = vector.get(1).toString();
					activity.thirdPhotoSlot.setVisibility(View.VISIBLE);
					break;
				case 2:
					activity.thirdPhotoSlot.setImageBitmap((Bitmap) vector.get(0));
					activity.thirdBitmap = (Bitmap) vector.get(0);
					activity.thirdPhotoPath = vector.get(1).toString();
					break;
				}
			} else {
				CommonUtils.showToast(activity.mContext, "图片加载出错");
			}
		} catch (Exception e) {
			CommonUtils.showToast(activity.mContext, "图片加载出错");
		}
	}
}
