/*
 * Clears the photo in the slot given by activity.photoSlotIndex from three photo slots and moves
 * the later photos forward by one. A slot's view, bitmap and URL are always updated together.
 * Afterwards, trailing empty slots are hidden so only one empty slot stays visible after the
 * filled ones.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class ToTchImageClearClickListener implements View.OnClickListener {

	final ICheckToTchActivity activity;

	ToTchImageClearClickListener(ICheckToTchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		// An index outside 0 to 2 clears nothing, though the visibility step below still runs.
		switch (activity.photoSlotIndex) {
		case 0:
			activity.photoSlotOneView.setImageBitmap(null);
			activity.photoOne = null;
			activity.photoUrlOne = "";
			// Example: with A, B and C in slots 0 to 2, clearing slot 0 moves B up here and C up
			// in the next block, leaving B, C, empty.
			if (activity.photoTwo != null && !activity.photoUrlTwo.equals("")) {
				activity.photoSlotOneView.setImageBitmap(activity.photoTwo);
				activity.photoOne = activity.photoTwo;
				activity.photoUrlOne = activity.photoUrlTwo;
				activity.photoSlotTwoView.setImageBitmap(null);
				activity.photoTwo = null;
				activity.photoUrlTwo = "";
			}
			if (activity.photoThree != null && !activity.photoUrlThree.equals("")) {
				activity.photoSlotTwoView.setImageBitmap(activity.photoThree);
				activity.photoTwo = activity.photoThree;
				activity.photoUrlTwo = activity.photoUrlThree;
				activity.photoSlotThreeView.setImageBitmap(null);
				activity.photoThree = null;
				activity.photoUrlThree = "";
			}
			break;
		case 1:
			activity.photoSlotTwoView.setImageBitmap(null);
			activity.photoTwo = null;
			activity.photoUrlTwo = "";
			if (activity.photoThree != null && !activity.photoUrlThree.equals("")) {
				activity.photoSlotTwoView.setImageBitmap(activity.photoThree);
				activity.photoTwo = activity.photoThree;
				activity.photoUrlTwo = activity.photoUrlThree;
				activity.photoSlotThreeView.setImageBitmap(null);
				activity.photoThree = null;
				activity.photoUrlThree = "";
			}
			break;
		case 2:
			activity.photoSlotThreeView.setImageBitmap(null);
			activity.photoThree = null;
			activity.photoUrlThree = "";
			break;
		}
		// With no photos left, only the first slot stays visible. With a photo in the first slot
		// alone, the second stays visible as the next slot to fill.
		if (activity.photoUrlOne == "" && activity.photoUrlTwo == "" && activity.photoUrlThree == "") {
			activity.photoSlotTwoView.setVisibility(View.INVISIBLE);
			activity.photoSlotThreeView.setVisibility(View.INVISIBLE);
		} else if (activity.photoUrlTwo == "" && activity.photoUrlThree == "") {
			activity.photoSlotThreeView.setVisibility(View.INVISIBLE);
		}
	}
}
