/*
 * Watches the teacher list as it scrolls. It shows a floating title bar once the header moves
 * above the top, allows pull-to-refresh only while the first item is fully in view, and fetches
 * the next page when scrolling stops at the last row.
 */
package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.AbsListView;

import com.telsario.edu.stu.util.CommonUtils;

class ScrollWatcher implements AbsListView.OnScrollListener {
	final FindTchFragment fragment;
	final View headerView;
	final View titleBar;
	final View firstItemView;

	ScrollWatcher(FindTchFragment fragment, View headerView, View titleBar, View firstItemView) {
		super();
		this.headerView = headerView;
		this.titleBar = titleBar;
		this.firstItemView = firstItemView;
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// A negative top means the header is partly off-screen; for example, a top of -10 shows
		// the bar.
		if (this.headerView.getTop() < 0) {
			this.titleBar.setVisibility(View.VISIBLE);
		} else {
			this.titleBar.setVisibility(View.GONE);
		}

		// A top of 0 or more means the first item is not clipped at the top, which is the only
		// case where refresh is enabled.
		if (this.firstItemView.getTop() >= 0) {
			this.fragment.refreshLayout.setRefreshEnabled(true);
		} else {
			this.fragment.refreshLayout.setRefreshEnabled(false);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Idle at the last row loads the next page; when there is none, the footer is removed and
		// a toast is shown.
		if (scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1
				&& !this.fragment.loadNextPage()) {
			if (this.fragment.listView.getFooterViewsCount() > 0) {
				this.fragment.listView.removeFooterView(this.fragment.footerView);
			}

			CommonUtils.showToast(this.fragment.activity, "\u5df2\u52a0\u8f7d\u5230\u5217\u8868\u5e95\u90e8");
		}

	}
}
