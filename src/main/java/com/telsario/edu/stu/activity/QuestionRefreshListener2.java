/*
 * Routes the second list's pull gestures to the activity: a pull down calls refreshStudent, and
 * load more asks for page currentPage2 + 1, so currentPage2 must hold the last page loaded.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.widget.xlist.XListView;

/**
 * The message tab's pull to refresh and load more.
 */
class QuestionRefreshListener2 implements XListView.IXListViewListener {
	final QuestionMsgActivity activity;

	QuestionRefreshListener2(QuestionMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshStudent();
	}

	@Override
	public void onLoadMore() {
		activity.loadStudent(activity.currentPage2 + 1);
	}
}
