/*
 * Routes the first list's pull gestures to the activity: a pull down calls refreshRemind, and load
 * more asks for page currentPage1 + 1, so currentPage1 must hold the last page loaded.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.widget.xlist.XListView;

/**
 * The reminder tab's pull to refresh and load more.
 */
class QuestionRefreshListener implements XListView.IXListViewListener {
	final QuestionMsgActivity activity;

	QuestionRefreshListener(QuestionMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshRemind();
	}

	@Override
	public void onLoadMore() {
		activity.loadRemind(activity.currentPage1 + 1);
	}
}
