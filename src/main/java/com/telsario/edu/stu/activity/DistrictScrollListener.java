/*
 * Detects when the district list comes to rest at its last row. If the activity cannot load
 * another page, it removes the footer and shows a toast.
 */
package com.telsario.edu.stu.activity;

import android.widget.AbsListView;

import com.telsario.edu.stu.util.CommonUtils;

class DistrictScrollListener implements AbsListView.OnScrollListener
{

    DistrictScrollListener(DistrictActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // State 0 is the idle scroll state. Example: with 20 items plus a footer, the count is 21,
        // so the check fires when position 20 is visible. loadMore is only called once both
        // earlier conditions hold.
        if(i == 0 && abslistview.getLastVisiblePosition() == -1 + abslistview.getCount() && !activity.loadMore())
        {
            if(activity.listView.getFooterViewsCount() > 0)
                activity.listView.removeFooterView(activity.footerView);
            CommonUtils.showToast(activity.mActivity, "\u5DF2\u52A0\u8F7D\u5230\u5217\u8868\u5E95\u90E8");
        }
    }

    final DistrictActivity activity;
}
