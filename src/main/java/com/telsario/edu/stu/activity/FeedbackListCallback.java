/*
 * Applies each feedback page result to the list screen: it clears the loading state first, keeps
 * pageInfo and currentPage from the page, builds the rows, shows or hides the paging footer and
 * turns the loading view into an empty notice when there are no rows.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

import com.telsario.edu.stu.data.FeedbackPage;
import com.telsario.edu.stu.net.api.FeedbackListListener;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies a page of feedback: page 1 replaces the rows, later pages are appended.
 */
class FeedbackListCallback implements FeedbackListListener {
	final FeedbackListActivity activity;

	FeedbackListCallback(FeedbackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFeedbackList(FeedbackPage page, boolean failed) {
		// Cleared first so a failed load does not block the next one.
		activity.loading = false;
		activity.refreshLayout.setRefreshing(false);
		activity.loadingView.setVisibility(View.GONE);
		if (page == null || failed) {
			CommonUtils.showToast(activity.mActivity, "加载失败，请下拉重试");
			return;
		}
		activity.pageInfo = page;
		activity.currentPage = page.getCurrentPage();
		List rows = new ArrayList();
		// For example, page 2 keeps the page-1 rows and appends the new ones, while page 1 starts
		// from an empty list.
		if (page.getCurrentPage() > 1) {
			rows.addAll(activity.adapter.getData());
		}
		rows.addAll(page.getItems());
		// On the last page, e.g. page 3 of 3, the footer is removed; on an earlier page it is
		// added back if it is missing.
		if (page.getCurrentPage() >= page.getTotalPages()) {
			if (activity.listView.getFooterViewsCount() > 0) {
				activity.listView.removeFooterView(activity.footerView);
			}
		} else if (activity.listView.getFooterViewsCount() <= 0) {
			activity.listView.addFooterView(activity.footerView);
		}
		activity.updateData(rows);
		// The loading view is reused as the empty notice, with its image cleared.
		if (rows.size() == 0) {
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.loadingImage.setImageDrawable(null);
			activity.loadingText.setText("您还没有提交过反馈");
		}
	}
}
