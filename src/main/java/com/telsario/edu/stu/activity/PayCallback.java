package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Intent;

import com.telsario.edu.stu.net.api.PayListener;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * The pay request's answer: paid ends the screen with success; taken but not yet paid says the
 * result comes later; otherwise the user may try again.
 */
class PayCallback implements PayListener {
	final RdoPayActivity activity;

	PayCallback(RdoPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(String code, String message, String orderId, String status, boolean failed) {
		CommonUtils.dismissLoading();
		// The button is enabled again on every answer, so a failed or pending payment can be
		// retried.
		activity.rechargeButton.setClickable(true);
		activity.rechargeButton.setEnabled(true);
		if (failed || !"1".equals(code)) {
			CommonUtils.showToast(activity, failed ? "充值失败，稍后请重试或选用其它充值方式！" : message);
		} else if ("yes".equalsIgnoreCase(status)) {
			// Reached only for status "yes", in any case. The caller gets RESULT_OK with
			// success=true.
			Intent intent = new Intent();
			intent.putExtra("success", true);
			activity.setResult(Activity.RESULT_OK, intent);
			CommonUtils.showToast(activity, "充值成功");
			activity.finish();
		} else {
			// Any other status means the request was accepted but payment is not confirmed.
			CommonUtils.showToast(activity, "支付请求已提交，稍后请查询到账情况。");
		}
	}
}
