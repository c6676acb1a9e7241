/*
 * Pages a ViewPager through a given list of views. A page's view is added to the container when it
 * is shown and removed when it goes. A null list counts as zero pages.
 */
package com.telsario.edu.stu.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages over a fixed list of views, such as the PhotoViews of the picked photos.
 */
public class PhotoPagerAdapter extends PagerAdapter {
	private final List views;

	public PhotoPagerAdapter(List views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object is the view itself, so a match means the same instance.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = (View) views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
