/*
 * Receives each teacher page that AllTeachersFragment requests and stores it on the fragment. It
 * records the page's getLevel() as the current page, then shows or hides the footer.
 */
package com.telsario.edu.stu.ui;

import com.telsario.edu.stu.data.ChoiceGroup;
import com.telsario.edu.stu.network.api.FindTchPageCallback;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * Applies a page of teachers: page 1 replaces the list, later pages merge into it.
 */
class AllTchPageCallback implements FindTchPageCallback {
	final AllTeachersFragment fragment;

	AllTchPageCallback(AllTeachersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFindTchPage(ChoiceGroup page, boolean failed) {
		// Cleared before any early return, so a failed or late reply never blocks the next load.
		fragment.loading = false;
		if (fragment.activity == null || fragment.activity.isFinishing()) {
			return;
		}
		if (page == null || page.getItems() == null || failed) {
			CommonUtils.showToast(fragment.activity, "加载失败，请重试");
			return;
		}
		if (page.getLevel() == 1 || fragment.teacherData == null) {
			fragment.teacherData = page;
		} else {
			fragment.teacherData.copyFrom(page);
		}
		fragment.page = page.getLevel();
		// getMode() acts as the last page: with mode 3, level 3 drops the footer, and level 2 puts
		// it back if it had been removed.
		if (page.getLevel() >= page.getMode()) {
			if (fragment.listView.getFooterViewsCount() > 0) {
				fragment.listView.removeFooterView(fragment.footerView);
			}
		} else if (fragment.listView.getFooterViewsCount() <= 0) {
			fragment.listView.addFooterView(fragment.footerView);
		}
		fragment.showTeachers(fragment.teacherData.getItems());
	}
}
