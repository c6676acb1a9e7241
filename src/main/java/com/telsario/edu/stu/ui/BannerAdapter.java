/*
 * Pages a fixed list of banner views into a ViewPager, using each view itself as the page key and
 * attaching a fresh click listener that carries the page position each time a page is
 * instantiated.
 */
package com.telsario.edu.stu.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.image.SmartImageView;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
	final FindTchFragment fragment;
	private List pages;

	public BannerAdapter(FindTchFragment fragment, List pages) {
		super();
		this.fragment = fragment;
		this.pages = pages;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes by position from the list rather than by the passed object; both are the same
		// view because instantiateItem returns the list element.
		container.removeView((View) this.pages.get(position));
	}

	@Override
	public int getCount() {
		return this.pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Every element must be a SmartImageView, since it is cast to one just below.
		container.addView((View) this.pages.get(position), 0);
		((SmartImageView) this.pages.get(position)).setOnClickListener(new BannerClickListener(this,
				position));
		return this.pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the view itself as the page
		// key.
		return view == object;
	}
}
