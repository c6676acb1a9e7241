/*
 * Moves the banner pager to the fragment's current bannerIndex with smooth scrolling whenever a
 * message arrives, so BannerRotateTask only updates the index and lets this handler apply it.
 */
package com.telsario.edu.stu.ui;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
	final FindTchFragment fragment;

	BannerHandler(FindTchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		if (this.fragment.bannerPager != null) {
			this.fragment.bannerPager.setCurrentItem(this.fragment.bannerIndex, true);
		}

	}
}
