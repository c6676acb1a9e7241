/*
 * Pages CalendarFragment's list. When scrolling stops with the last row in view, it asks for the
 * next page. When loadNextPage reports no further page, it removes the footer and shows a toast.
 */
package com.telsario.edu.stu.ui;

import android.widget.AbsListView;

import com.telsario.edu.stu.util.CommonUtils;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	final CalendarFragment fragment;

	LoadMoreScrollListener(CalendarFragment activityfragment) {
		fragment = activityfragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		// Scroll state 0 is SCROLL_STATE_IDLE. getCount() includes the footer, so the last
		// position is the footer whenever one is attached.
		if (scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
			
			if (!fragment.loadNextPage()) {
				// The footer count is checked first so that removal happens only once.
				if (fragment.listView.getFooterViewsCount() > 0) {
					fragment.listView.removeFooterView(fragment.footerView);
				}

				CommonUtils.showToast(fragment.activity, "已加载到列表底部");
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
