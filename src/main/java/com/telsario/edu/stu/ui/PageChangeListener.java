/*
 * Keeps bannerIndex in step with the pager page the user lands on, so automatic rotation continues
 * from there, and marks only the matching indicator dot as selected.
 */
package com.telsario.edu.stu.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final FindTchFragment fragment;
	final List dotViews;

	PageChangeListener(FindTchFragment fragment, List dotViews) {
		super();
		this.dotViews = dotViews;
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		this.fragment.bannerIndex = position;
		// With a single banner the dots are left untouched. The loop relies on dot index i
		// matching banner position i.
		if (this.fragment.banners.size() > 1) {
			for (int i = 0; i < this.dotViews.size(); ++i) {
				if (i == position) {
					((View) this.dotViews.get(i)).setSelected(true);
				} else {
					((View) this.dotViews.get(i)).setSelected(false);
				}
			}
		}

	}
}
