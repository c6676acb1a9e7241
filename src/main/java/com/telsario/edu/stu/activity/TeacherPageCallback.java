/*
 * Handles one loaded page of teachers for TeacherFilterActivity, merging it into the activity's
 * pageInfo and redrawing the list.
 */
package com.telsario.edu.stu.activity;


import com.telsario.edu.stu.data.TeacherPage;
import com.telsario.edu.stu.net.api.TeacherPageListener;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * Applies a page of the subject's teachers: page 1 replaces the list, later pages are appended;
 * "load more" stays on while pages remain.
 */
class TeacherPageCallback implements TeacherPageListener {
	final TeacherFilterActivity activity;

	TeacherPageCallback(TeacherFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTeacherPage(TeacherPage page, boolean failed) {
		CommonUtils.dismissLoading();
		// The loading flag is cleared and both list spinners are stopped before any check, so
		// after a failure the user can still pull or load again.
		activity.loading = false;
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		if (page == null || failed) {
			CommonUtils.showToast(activity.mActivity, "加载失败，请重试");
			return;
		}
		// When pageInfo is null, even a later page replaces it, because there is nothing to append
		// to.
		if (page.getPage() == 1 || activity.pageInfo == null) {
			activity.pageInfo = page;
		} else {
			activity.pageInfo.append(page);
		}
		activity.pageIndex = page.getPage();
		// On page 3 of 3, load more turns off; on page 2 of 3, it stays on.
		activity.listView.setPullLoadEnable(page.getPage() < page.getPageCount());
		activity.showTeachers(activity.pageInfo.getItems());
		// Checked on the merged list, so the notice appears only when no teacher is loaded at all.
		if (activity.pageInfo.getItems().size() == 0) {
			CommonUtils.showToast(activity.mActivity, "暂无符合条件的老师");
		}
	}
}
