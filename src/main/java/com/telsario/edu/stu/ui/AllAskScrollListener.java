/*
 * Asks AllAskFragment for its next page when scrolling stops with the last row visible; when
 * loadNextPage returns false it removes the footer and shows an end-of-list toast.
 */
package com.telsario.edu.stu.ui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.telsario.edu.stu.util.CommonUtils;

class AllAskScrollListener implements OnScrollListener {

    final AllAskFragment fragment;

    AllAskScrollListener(AllAskFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // getCount() includes the footer, so this fires when the footer row, or the last item
            // once the footer is gone, is on screen.
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                if (!fragment.loadNextPage()) {
                    if (fragment.listView.getFooterViewsCount() > 0) {
                        fragment.listView.removeFooterView(fragment.footerView);
                    }
                    CommonUtils.showToast(fragment.activity, "已加载到列表底部");
                }
            }
        }
    }

}
