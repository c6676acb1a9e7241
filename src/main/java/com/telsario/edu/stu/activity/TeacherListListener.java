package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.widget.xlist.XListView;

/**
 * Pull down reloads the first page; the footer loads the next one.
 */
class TeacherListListener implements XListView.IXListViewListener {
	final TeacherFilterActivity activity;

	TeacherListListener(TeacherFilterActivity activity) {
		this.activity = activity;
	}

	/**
	 * Both actions go through the activity, which tracks the page index.
	 */
	@Override
	public void onRefresh() {
		activity.refresh();
	}

	@Override
	public void onLoadMore() {
		activity.loadNextPage();
	}
}
