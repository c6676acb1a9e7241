/*
 * Requests the next school page when scrolling stops at the list's last row, and tells the user
 * the end is reached when no further page is available.
 */
package com.telsario.edu.stu.activity;

import android.widget.AbsListView;

import com.telsario.edu.stu.util.CommonUtils;

class SchoolScrollListener implements AbsListView.OnScrollListener {
    final SchoolActivity activity;

    SchoolScrollListener(SchoolActivity schoolActivity) {
        this.activity = schoolActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is SCROLL_STATE_IDLE. getCount includes the footer, so stopping at the footer
        // row counts as reaching the end.
        if (scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
            // A false result removes the footer if present and shows the "reached bottom" toast.
            if (!this.activity.loadNextPage()) {
                if (this.activity.listView.getFooterViewsCount() > 0) {
                    this.activity.listView.removeFooterView(this.activity.footerView);
                }
                CommonUtils.showToast(this.activity.mActivity, "已加载到列表底部");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
