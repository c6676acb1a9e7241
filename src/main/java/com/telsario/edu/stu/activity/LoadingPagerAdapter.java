/*
 * Pager adapter whose pages are the loading activity's guideViews, read fresh on each call, so the
 * page count follows that list.
 */
package com.telsario.edu.stu.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class LoadingPagerAdapter extends PagerAdapter {
    final LoadingActivity activity;

    LoadingPagerAdapter(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) this.activity.guideViews.get(position));
    }

    @Override
    public int getCount() {
        return this.activity.guideViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // The page object is the view itself, added to the container here. That is why
        // isViewFromObject compares by identity and destroyItem removes the same view.
        View view = (View) this.activity.guideViews.get(position);
        viewGroup.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
