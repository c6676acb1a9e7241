/*
 * Serves pages from the activity's fragment list and uses its size as the page count. The list is
 * held, not copied, so it should stay fixed once the pager is set.
 */
package com.telsario.edu.stu.imageshow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class ImageShowPagerAdapter extends FragmentPagerAdapter {
	private final List fragments;

	ImageShowPagerAdapter(FragmentManager manager, List fragments) {
		super(manager);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
