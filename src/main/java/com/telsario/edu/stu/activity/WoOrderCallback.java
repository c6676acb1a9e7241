/*
 * Receives the result of adding the app's order for WoplusActivity.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.Attachment;
import com.telsario.edu.stu.network.api.OnOrderAddListener;
import com.telsario.edu.stu.util.StringUtils;

/**
 * The app's order: its id goes to the Wo+ order query.
 */
class WoOrderCallback implements OnOrderAddListener {
	final WoplusActivity activity;

	WoOrderCallback(WoplusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOrderAdded(Attachment attachment, String errorMsg, boolean failed) {
		// A null attachment, a failed call or a blank orderId each go to failPay(), which
		// re-enables submit and closes the dialog. errorMsg is not shown.
		if (attachment == null || failed || StringUtils.isBlank(attachment.orderId)) {
			activity.failPay("生成订单失败！");
			return;
		}
		activity.queryProductOrder(attachment.orderId);
	}
}
