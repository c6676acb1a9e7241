/*
 * Handles a page of SubQuestionListActivity's unread follow-up list. The loading flag and
 * swipe-refresh are cleared first, and nothing else is touched if the screen is finishing. A good
 * result is applied to questionPage and the adapter. A bad result with nothing shown yet switches
 * the loading area to an error state. A bad result while items are already shown leaves the list
 * as it is, with no message.
 */
package com.telsario.edu.stu.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.GradingRule;
import com.telsario.edu.stu.network.api.QuestionListCallback;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * Applies a page of questions with unread follow-ups: page 1 replaces the list, later pages are
 * added; the footer stays while more pages remain.
 */
class QuestionPageCallback implements QuestionListCallback {
	final SubQuestionListActivity activity;

	QuestionPageCallback(SubQuestionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQuestionList(GradingRule questionList, boolean failed) {
		CommonUtils.dismissLoading();
		// Cleared before the finishing check so the flags are reset even when the UI is skipped.
		activity.loading = false;
		activity.refreshLayout.setRefreshing(false);
		if (activity.isFinishing()) {
			return;
		}
		// Unlike QuestionLoadCallback, a null item list also counts as a bad result.
		if (questionList != null && questionList.getItems() != null && questionList.getOwner() != null
				&& "1".equals(questionList.getOwner().getAccount()) && !failed) {
			// Replacing is decided by the page number carried in the result, not by which request
			// was made; a null questionPage also replaces.
			if (questionList.getWeight() == 1 || activity.questionPage == null) {
				activity.questionPage = questionList;
			} else {
				activity.questionPage.copyFrom(questionList);
			}
			activity.page = questionList.getWeight();
			// Example: page 3 of 3 removes the footer, and page 2 of 3 adds it back if it is
			// missing. The footer-count checks keep it from being added twice or removed when it
			// is absent.
			if (questionList.getWeight() >= questionList.getMaxScore()) {
				if (activity.listView.getFooterViewsCount() > 0) {
					activity.listView.removeFooterView(activity.footerView);
				}
			} else if (activity.listView.getFooterViewsCount() <= 0) {
				activity.listView.addFooterView(activity.footerView);
			}
			activity.adapter.setItems(activity.questionPage.getItems());
			// An empty list keeps the loading area visible, showing the empty image and text with
			// the error layout hidden.
			if (activity.adapter.getCount() == 0) {
				activity.loadingLayout.setVisibility(View.VISIBLE);
				activity.contentLayout.setVisibility(View.VISIBLE);
				activity.errorLayout.setVisibility(View.GONE);
				activity.loadingImage.setImageResource(R.drawable.ic_empty);
				activity.loadingText.setText("暂无未读的追问");
			} else {
				activity.loadingLayout.setVisibility(View.GONE);
			}
		} else if (activity.adapter.getCount() == 0) {
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.contentLayout.setVisibility(View.VISIBLE);
			activity.errorLayout.setVisibility(View.GONE);
			activity.loadingImage.setImageResource(R.drawable.error);
			((AnimationDrawable) activity.loadingImage.getDrawable()).start();
			activity.loadingText.setText("加载失败，请重新加载！");
		}
	}
}
