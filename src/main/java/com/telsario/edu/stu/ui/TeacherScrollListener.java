/*
 * Asks TeacherListFragment for the next page once scrolling stops at the last row. A false result
 * from loadMore, meaning no data yet or past the last page, removes the footer and shows an
 * end-of-list toast.
 */
package com.telsario.edu.stu.ui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.telsario.edu.stu.util.CommonUtils;

class TeacherScrollListener implements OnScrollListener {

    final TeacherListFragment fragment;

    TeacherScrollListener(TeacherListFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // The count includes the footer, so reaching the footer row triggers the load; a
            // pending load makes loadMore return true, and nothing is shown.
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
