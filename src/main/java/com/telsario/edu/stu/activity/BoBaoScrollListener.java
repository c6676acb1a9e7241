/*
 * Asks the screen for the next page of news when scrolling stops on the last row. When loadMore
 * refuses, the footer is dropped and the user is told the list's end is reached.
 */
package com.telsario.edu.stu.activity;

import android.widget.AbsListView;

import com.telsario.edu.stu.util.CommonUtils;

/**
 * Loads the next page of news once scrolling stops at the end of the list.
 */
class BoBaoScrollListener implements AbsListView.OnScrollListener {
	final BoBaoListActivity activity;

	BoBaoScrollListener(BoBaoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes footer views, so with a footer attached the last position is the
		// footer. The adapter check keeps an empty list from loading more.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1 && activity.adapter.getCount() > 0) {
			if (!activity.loadMore()) {
				if (activity.listView.getFooterViewsCount() > 0) {
					activity.listView.removeFooterView(activity.footerView);
				}
				CommonUtils.showToast(activity.mActivity, "已加载到列表底部");
			}
		}
	}
}
