package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.network.api.TalkCallback;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * The result of a follow-up question: on "1" the talk is reloaded, else the server's message shows.
 */
class TalkSendCallback implements TalkCallback {
	final SubQuestionAndDetail activity;

	TalkSendCallback(SubQuestionAndDetail activity) {
		this.activity = activity;
	}

	/**
	 * The loading dialog is dismissed first, so it closes whatever the outcome.
	 */
	@Override
	public void onResult(String code, String message, boolean failed) {
		CommonUtils.dismissLoading();
		// "1" is the server's success code. The talk is only reloaded when the send succeeded.
		if ("1".equals(code) && !failed) {
			CommonUtils.showToast(activity.mContext, "追问已发送");
			activity.onTalkSent();
		} else {
			// An empty server message is replaced by a generic retry hint.
			CommonUtils.showToast(activity.mContext, "".equals(message) ? "发送失败，请稍后重试" : message);
		}
	}
}
