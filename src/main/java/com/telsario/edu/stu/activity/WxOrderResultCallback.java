/*
 * Reports the result of a WeChat order check on WxPayActivity.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.network.api.OnOrderDetailListener;

/**
 * The checked WeChat order: paid shows the new balance.
 */
class WxOrderResultCallback implements OnOrderDetailListener {
	final WxPayActivity activity;

	WxOrderResultCallback(WxPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOrderDetailResult(boolean paid, boolean failed) {
		if (paid) {
			// The balance comes from the app's stored account, not from this result, so
			// getUserAccount() must be non-null here.
			activity.balanceText.setText("当前余额： " + BaseApplication.getUserAccount().getMoney() + "魔豆");
			CommonUtils.showToast(activity, "充值成功");
		} else {
			// Every unpaid result, failed or not, gets the same message.
			CommonUtils.showToast(activity, "充值失败，如有疑问请联系客服");
		}
	}
}
