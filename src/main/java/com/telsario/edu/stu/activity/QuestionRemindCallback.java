/*
 * Handles one page of results for the activity's second list. It first ends the loading state,
 * then rejects failed or not-ok responses. Otherwise it replaces or extends messageData, updates
 * the page counter and load-more state, and shows or hides the empty view.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

import com.telsario.edu.stu.data.GradingRule;
import com.telsario.edu.stu.network.api.QuestionListCallback;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * A page of the message tab: page 1 replaces the list, later pages are added.
 */
class QuestionRemindCallback implements QuestionListCallback {
	final QuestionMsgActivity activity;
	final int page;

	QuestionRemindCallback(QuestionMsgActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onQuestionList(GradingRule questionList, boolean failed) {
		CommonUtils.dismissLoading();
		// These resets run before the isFinishing check, so the flag and the pull indicators are
		// cleared even when the screen is closing or the response fails.
		activity.loading2 = false;
		activity.listView2.stopRefresh();
		activity.listView2.stopLoadMore();
		if (activity.isFinishing()) {
			return;
		}
		// Only an owner account of "1" counts as success. A null result, a failure flag or a null
		// owner shows the toast and leaves the existing data and page counter untouched.
		if (questionList == null || failed || questionList.getOwner() == null
				|| !"1".equals(questionList.getOwner().getAccount())) {
			CommonUtils.showToast(activity.mContext, "加载失败，请重新加载！");
			return;
		}
		if (page == 1 || activity.messageData == null) {
			activity.messageData = questionList;
		} else {
			activity.messageData.copyFrom(questionList);
		}
		activity.currentPage2 = questionList.getWeight();
		activity.adapter2.setItems(activity.messageData.getItems());
		activity.adapter2.notifyDataSetChanged();
		// getWeight is taken as the page just loaded and getMaxScore as the last page. For
		// example, 3 >= 3 turns load more off.
		if (questionList.getWeight() >= questionList.getMaxScore()) {
			activity.listView2.setPullLoadEnable(false);
		}
		if (activity.adapter2.getCount() == 0) {
			activity.emptyView2.setVisibility(View.VISIBLE);
			activity.emptyView2.setText("暂无新消息");
		} else {
			activity.emptyView2.setVisibility(View.GONE);
		}
	}
}
