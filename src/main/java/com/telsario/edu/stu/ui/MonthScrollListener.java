/*
 * Loads the next page of MonthRecordFragment's records when scrolling stops with the last row
 * visible; when loadMore returns false it removes the footer and shows an end-of-list toast.
 */
package com.telsario.edu.stu.ui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.telsario.edu.stu.util.CommonUtils;

class MonthScrollListener implements OnScrollListener {

    final MonthRecordFragment fragment;

    MonthScrollListener(MonthRecordFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // getCount() includes the footer, so this is met when the footer row, or the last
            // record once the footer is gone, is on screen. A pending load makes loadMore return
            // true, and then nothing is shown.
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                if (!fragment.loadMore()) {
                    if (fragment.listView.getFooterViewsCount() > 0) {
                        fragment.listView.removeFooterView(fragment.footerView);
                    }
                    CommonUtils.showToast(fragment.activity, "已加载到列表底部");
                }
            }
        }
    }

}
