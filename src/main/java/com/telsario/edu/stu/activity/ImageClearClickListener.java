/*
 * Clears the photo in the slot given by activity.selectedSlot from a row of three photo slots and
 * moves the later photos forward by one. A slot's view, bitmap and path are always changed
 * together. Afterwards, trailing empty slots are hidden so that only one empty slot stays shown
 * after the filled ones.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

/**
 * 清除选中图片
 */
class ImageClearClickListener implements View.OnClickListener {

	final ICheckActivity activity;

	ImageClearClickListener(ICheckActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.popupWindow.dismiss();
		// A selectedSlot outside 0 to 2 clears nothing, but the visibility step below still runs.
		switch (activity.selectedSlot) {
		case 0:
			activity.firstPhotoSlot.setImageBitmap(null);
			activity.firstBitmap = null;
			activity.firstPhotoPath = "";
			// Example: with A, B and C in slots 0 to 2, clearing slot 0 moves B up here and C up
			// in the next block, giving B, C, empty.
			if (activity.secondBitmap != null
					&& !activity.secondPhotoPath.equals("")) {
				activity.firstPhotoSlot.setImageBitmap(activity.secondBitmap);
				activity.firstBitmap = activity.secondBitmap;
				activity.firstPhotoPath = activity.secondPhotoPath;
				activity.secondPhotoSlot.setImageBitmap(null);
				activity.secondBitmap = null;
				activity.secondPhotoPath = "";
			}
			if (activity.thirdBitmap != null
					&& !activity.thirdPhotoPath.equals("")) {
				activity.secondPhotoSlot.setImageBitmap(activity.thirdBitmap);
				activity.secondBitmap = activity.thirdBitmap;
				activity.secondPhotoPath = activity.thirdPhotoPath;
				activity.thirdPhotoSlot.setImageBitmap(null);
				activity.thirdBitmap = null;
				activity.thirdPhotoPath = "";
			}
			break;
		case 1:
			activity.secondPhotoSlot.setImageBitmap(null);
			activity.secondBitmap = null;
			activity.secondPhotoPath = "";
			if (activity.thirdBitmap != null
					&& !activity.thirdPhotoPath.equals("")) {
				activity.secondPhotoSlot.setImageBitmap(activity.thirdBitmap);
				activity.secondBitmap = activity.thirdBitmap;
				activity.secondPhotoPath = activity.thirdPhotoPath;
				activity.thirdPhotoSlot.setImageBitmap(null);
				activity.thirdBitmap = null;
				activity.thirdPhotoPath = "";
			}
			break;
		case 2:
			activity.thirdPhotoSlot.setImageBitmap(null);
			activity.thirdBitmap = null;
			activity.thirdPhotoPath = "";
			break;
		}
		// When no photo remains, only the first slot stays visible. When only the first slot has a
		// photo, the second stays visible as the next slot to fill.
		if (activity.firstPhotoPath == "" && activity.secondPhotoPath == ""
				&& activity.thirdPhotoPath == "") {
			activity.secondPhotoSlot.setVisibility(View.INVISIBLE);
			activity.thirdPhotoSlot.setVisibility(View.INVISIBLE);
		} else if (activity.secondPhotoPath == ""
				&& activity.thirdPhotoPath == "") {
			activity.thirdPhotoSlot.setVisibility(View.INVISIBLE);
		}
	}
}
