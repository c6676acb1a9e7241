/*
 * Handles the server's answer to RdoPayActivity's verification step.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.net.api.PayStatusCallback;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * The verification check: a right code pays under the trade number it gave.
 */
class VerifyCallback implements PayStatusCallback {
	final RdoPayActivity activity;

	VerifyCallback(RdoPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayStatus(String code, String message, String orderNo, boolean failed) {
		CommonUtils.dismissLoading();
		// Success needs code "1" and no network failure.
		if ("1".equals(code) && !failed) {
			// The returned order number is stored on the activity before the form is reset and
			// payment starts.
			activity.orderNo = orderNo;
			activity.resetForm();
			activity.startPay();
		} else {
			// A network failure shows a fixed text; a rejected code shows the server's message as
			// it was given.
			CommonUtils.showToast(activity, failed ? "验证失败，请稍后再试" : message);
		}
	}
}
