/*
 * Applies a page of QuestionMsgActivity's reminder list. The loading flag, the loading indicator
 * and the list's refresh and load-more states are cleared before anything else, whatever the
 * outcome. A good result is stored in or merged into remindData, and the page number is recorded.
 * The empty text is shown when no items remain.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

import com.telsario.edu.stu.data.GradingRule;
import com.telsario.edu.stu.network.api.QuestionListCallback;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * A page of the reminder tab: page 1 replaces the list, later pages are added.
 */
class QuestionLoadCallback implements QuestionListCallback {
	final QuestionMsgActivity activity;
	final int page;

	QuestionLoadCallback(QuestionMsgActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onQuestionList(GradingRule questionList, boolean failed) {
		CommonUtils.dismissLoading();
		activity.loading1 = false;
		activity.listView1.stopRefresh();
		activity.listView1.stopLoadMore();
		if (activity.isFinishing()) {
			return;
		}
		// A result counts only if it is non-null, not failed, and has an owner whose account is
		// "1"; anything else shows a toast and leaves remindData untouched.
		if (questionList == null || failed || questionList.getOwner() == null
				|| !"1".equals(questionList.getOwner().getAccount())) {
			CommonUtils.showToast(activity.mContext, "加载失败，请重新加载！");
			return;
		}
		// A null remindData also replaces, so a later page arriving with nothing to merge into
		// still shows.
		if (page == 1 || activity.remindData == null) {
			activity.remindData = questionList;
		} else {
			activity.remindData.copyFrom(questionList);
		}
		// getWeight is used as the page received and getMaxScore as the page count. Example: page
		// 2 of 3 keeps pull-to-load on, and page 3 of 3 turns it off.
		activity.currentPage1 = questionList.getWeight();
		activity.adapter1.setItems(activity.remindData.getItems());
		activity.adapter1.notifyDataSetChanged();
		activity.listView1.setPullLoadEnable(questionList.getWeight() < questionList.getMaxScore());
		if (activity.adapter1.getCount() == 0) {
			activity.emptyView1.setVisibility(View.VISIBLE);
			activity.emptyView1.setText("暂无提醒");
		} else {
			activity.emptyView1.setVisibility(View.GONE);
		}
	}
}
