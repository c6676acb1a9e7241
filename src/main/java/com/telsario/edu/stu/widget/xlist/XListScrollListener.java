/*
 * Acts only on scroll-state changes of the list it was built for; onScroll is left empty.
 */
package com.telsario.edu.stu.widget.xlist;

import android.widget.AbsListView;

/**
 * Starts loading more once scrolling stops with the footer row on screen.
 */
class XListScrollListener implements AbsListView.OnScrollListener {
	final XListView listView;

	XListScrollListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// All three must hold: scrolling has stopped, the last row (the footer) is visible, and
		// the list has at least one row besides headers and footers, so an empty list never loads
		// more.
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& listView.getCount() > listView.getHeaderViewsCount() + listView.getFooterViewsCount()) {
			listView.startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
