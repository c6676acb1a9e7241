/*
 * Takes the reply to the order request. On success it passes the order id and its callback address
 * to openPayPage. On a null reply or a failure it re-enables the submit button and shows a toast.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.Attachment;
import com.telsario.edu.stu.network.api.OnOrderAddListener;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * The made order: its pay page is the order's callback address.
 */
class ZfbOrderCallback implements OnOrderAddListener {
	final ZFBPayActivity activity;

	ZfbOrderCallback(ZFBPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOrderAdded(Attachment attachment, String errorMsg, boolean failed) {
		CommonUtils.dismissLoading();
		if (attachment == null || failed) {
			activity.payButton.setEnabled(true);
			CommonUtils.showToast(activity, "生成订单失败！");
			return;
		}
		activity.openPayPage(attachment.orderId, attachment.callback);
	}
}
