/*
 * Receives a payment outcome. It enables the pay button again and dismisses the loader, then shows
 * a failure toast, or on success a completion toast followed by closing the activity.
 */
package com.telsario.edu.stu.activity;

import android.util.Log;

import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.pay.PzPay;
import com.telsario.pay.data.CheckOrder;

class PayResultListener implements PzPay.PzPayListener {
	final PzPayActivity activity;
	
	PayResultListener(PzPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(boolean succeed, CheckOrder msg) {
		activity.payButton.setClickable(true);
		activity.payButton.setEnabled(true);
		// The result message is logged only when one is present.
		if (msg != null) {
			Log.e("DAI", "msg.orderid："+msg.orderId + "  msg.status:" + msg.status + "  msg.returnmsg:" + msg.returnMsg + "  msg.returnvalue:" + msg.returnValue);
		}
		CommonUtils.dismissLoading();
		// A success flag without a message is still treated as a failure, and the activity stays
		// open.
		if (!succeed || msg == null) {
			CommonUtils.showToast(activity.currentActivity, "充值失败");
		}else{
			CommonUtils.showToast(activity.currentActivity, "充值完成，稍后请查询到账情况。");
			activity.finish();
		}
	}
}
