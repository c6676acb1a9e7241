/*
 * Watches the answered-questions list until scrolling stops with the last row visible, where the
 * count includes the footer. If no load-more is under way at that point, it removes the footer and
 * toasts that the bottom was reached.
 */
package com.telsario.edu.stu.activity;

import android.widget.AbsListView;

import com.telsario.edu.stu.util.CommonUtils;

class AnsweredScrollListener implements AbsListView.OnScrollListener {
    final MoreTchAnsweredActivity activity;

    AnsweredScrollListener(MoreTchAnsweredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 当不滚动时  
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 判断是否滚动到底部
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                // While isLoadingMore() returns true, nothing else happens here and the footer
                // stays.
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
