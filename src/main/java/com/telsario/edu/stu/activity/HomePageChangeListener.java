/*
 * Keeps the bottom tab group in step with the pager: the page position indexes TABS, whose order
 * matches pages 0 to 3, and the menu button is deselected on every page change.
 */
package com.telsario.edu.stu.activity;

import android.support.v4.view.ViewPager;

import com.telsario.edu.stu.R;

/**
 * Swiping to a page checks its tab.
 */
class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private static final int[] TABS = { R.id.findtch, R.id.allask, R.id.ijob, R.id.center };

	final HomeActivity activity;

	HomePageChangeListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Checking only when the tab differs avoids firing the group's change listener for the tab
		// that is already on.
		if (position >= 0 && position < TABS.length && activity.tabGroup.getCheckedRadioButtonId() != TABS[position]) {
			activity.tabGroup.check(TABS[position]);
		}
		activity.menuButton.setSelected(false);
	}
}
