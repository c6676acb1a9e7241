/*
 * Fills the reply list on the feedback detail screen unless that screen is already finishing; a
 * null list or a failure only shows an error toast.
 */
package com.telsario.edu.stu.activity;


import com.telsario.edu.stu.net.api.FeedbackDetailListener;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.List;

/**
 * Shows the replies to the feedback.
 */
class DetailCallback implements FeedbackDetailListener {
	final FeedbackDetailActivity activity;

	DetailCallback(FeedbackDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFeedbackReplies(List replies, boolean failed) {
		if (activity.isFinishing()) {
			return;
		}
		if (replies == null || failed) {
			CommonUtils.showToast(activity.mActivity, "获取回复失败");
			return;
		}
		// An empty list is still set, so old rows are cleared before the no-replies notice.
		activity.adapter.setItems(replies);
		if (replies.size() == 0) {
			CommonUtils.showToast(activity.mActivity, "暂无回复");
		}
	}
}
