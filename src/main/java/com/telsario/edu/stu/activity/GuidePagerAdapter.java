package com.telsario.edu.stu.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter
{

    final LoginActivity activity;

    GuidePagerAdapter(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        viewgroup.removeView((View)activity.guideViews.get(i));
    }

    public int getCount()
    {
        return activity.guideViews.size();
    }

    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        View view = (View)activity.guideViews.get(i);
        viewgroup.addView(view);
        return view;
    }

    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }
}
