/*
 * Watches the teacher list in MoreTchActivity until scrolling stops with the last row visible. If
 * no load-more is under way at that point, it removes the footer and toasts that the list bottom
 * was reached.
 */
package com.telsario.edu.stu.activity;

import android.widget.AbsListView;

import com.telsario.edu.stu.util.CommonUtils;

class MoreTchScrollListener implements AbsListView.OnScrollListener {
    final MoreTchActivity activity;

    MoreTchScrollListener(MoreTchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 当不滚动时  
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 判断是否滚动到底部
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                // getCount() includes the footer, so this fires when the footer is the last
                // visible row. While isLoadingMore() returns true, everything is left as is.
                if (activity.isLoadingMore()) {

                } else {
                    if (activity.listView.getFooterViewsCount() > 0)
                        activity.listView.removeFooterView(activity.footerView);
                    CommonUtils.showToast(activity.mActivity, "已加载到列表底部");
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
