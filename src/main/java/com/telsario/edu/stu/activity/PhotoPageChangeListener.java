package com.telsario.edu.stu.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the photo slot of a homework screen in step with the page shown in its photo pager, so the
 * rotate buttons turn the photo on screen.
 */
class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final ICheckActivity checkActivity;
	final ICheckToTchActivity toTchActivity;

	/**
	 * Exactly one of the two fields is set, depending on which constructor was used.
	 */
	PhotoPageChangeListener(ICheckActivity activity) {
		this.checkActivity = activity;
		this.toTchActivity = null;
	}

	PhotoPageChangeListener(ICheckToTchActivity activity) {
		this.checkActivity = null;
		this.toTchActivity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// The selected page index becomes the photo slot of whichever screen owns this listener.
		if (checkActivity != null) {
			checkActivity.selectedSlot = position;
		} else {
			toTchActivity.photoSlotIndex = position;
		}
	}
}
