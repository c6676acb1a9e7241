/*
 * Pages LoginActivity's guide screens. The activity's guideViews list gives both the page count
 * and the page views, and each page's key object is the View itself.
 */
package com.telsario.edu.stu.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter
{

    final LoginActivity activity;

    GuidePagerAdapter(LoginActivity loginActivity)
    {
        activity = loginActivity;
    }

    public void destroyItem(ViewGroup container, int i, Object object)
    {
        // Removes the view at the same index that instantiateItem added, so guideViews must not be
        // reordered while pages are shown.
        container.removeView((View)activity.guideViews.get(i));
    }

    public int getCount()
    {
        return activity.guideViews.size();
    }

    public Object instantiateItem(ViewGroup container, int i)
    {
        View view = (View)activity.guideViews.get(i);
        container.addView(view);
        return view;
    }

    public boolean isViewFromObject(View view, Object object)
    {
        // The identity check works because instantiateItem returns the very view it added as the
        // page key.
        return view == object;
    }
}
