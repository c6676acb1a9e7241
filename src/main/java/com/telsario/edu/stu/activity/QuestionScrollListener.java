/*
 * Pages SubQuestionListActivity's list on scroll. When scrolling settles with the last row visible
 * and a first page is already present, it asks for the next page. If none is left, the footer is
 * removed and an end-of-list toast is shown.
 */
package com.telsario.edu.stu.activity;

import android.widget.AbsListView;

import com.telsario.edu.stu.util.CommonUtils;

/**
 * Loads the next page once scrolling stops at the last row (the footer).
 */
class QuestionScrollListener implements AbsListView.OnScrollListener {
	final SubQuestionListActivity activity;

	QuestionScrollListener(SubQuestionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& activity.questionPage != null) {
			// A false return is treated as the end of the list.
			if (!activity.loadNextPage()) {
				if (activity.listView.getFooterViewsCount() > 0) {
					activity.listView.removeFooterView(activity.footerView);
				}
				CommonUtils.showToast(activity.mContext, "已加载到列表底部");
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
