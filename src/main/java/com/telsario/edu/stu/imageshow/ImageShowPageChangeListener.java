/*
 * Forwards each page selection to the activity so the "page/pages" title follows swipes.
 */
package com.telsario.edu.stu.imageshow;

import android.support.v4.view.ViewPager;

class ImageShowPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final ImageShowActivity activity;

	ImageShowPageChangeListener(ImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.showIndex(position);
	}
}
