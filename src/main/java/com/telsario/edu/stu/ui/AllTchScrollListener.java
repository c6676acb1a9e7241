/*
 * Watches the teacher list's scrolling and, when it settles at the bottom, asks the fragment for
 * the next page.
 */
package com.telsario.edu.stu.ui;

import android.widget.AbsListView;

import com.telsario.edu.stu.util.CommonUtils;

/**
 * Loads the next page when scrolling stops with the last row in view.
 */
class AllTchScrollListener implements AbsListView.OnScrollListener {
	final AllTeachersFragment fragment;

	AllTchScrollListener(AllTeachersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount() includes the footer, and loadNextPage runs only when the first two tests
		// pass. When it returns false, the footer is dropped and the end-of-list toast shows.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1 && !fragment.loadNextPage()) {
			if (fragment.listView.getFooterViewsCount() > 0) {
				fragment.listView.removeFooterView(fragment.footerView);
			}
			CommonUtils.showToast(fragment.activity, "已加载到列表底部");
		}
	}
}
