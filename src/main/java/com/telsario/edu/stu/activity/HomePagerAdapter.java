package com.telsario.edu.stu.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.telsario.edu.stu.ui.AllAskFragment;
import com.telsario.edu.stu.ui.FindTchFragment;
import com.telsario.edu.stu.ui.PersonalCenterFragment;
import com.telsario.edu.stu.ui.QuestionListFragment;

/**
 * The home screen's four pages: find a teacher, all questions, my questions, personal centre.
 */
class HomePagerAdapter extends FragmentPagerAdapter {
	/**
	 * Filled by instantiateItem, and its length of 4 is also the page count.
	 */
	private final Fragment[] fragments = new Fragment[4];

	HomePagerAdapter(FragmentManager manager) {
		super(manager);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return new FindTchFragment();
		case 1:
			return new AllAskFragment();
		case 2:
			return new QuestionListFragment();
		default:
			return new PersonalCenterFragment();
		}
	}

	/**
	 * Keeps each page, also one the fragment manager brought back after a restart.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// super returns either the fragment the manager already holds, restored after a restart,
		// or a new one from getItem. Keeping the returned one lets getFragment reach the page
		// actually shown.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragments[position] = fragment;
		return fragment;
	}

	/**
	 * The page at position, or null before the pager has made it.
	 */
	Fragment getFragment(int position) {
		// Positions outside 0 to 3 throw ArrayIndexOutOfBoundsException.
		return fragments[position];
	}

	@Override
	public int getCount() {
		return fragments.length;
	}
}
