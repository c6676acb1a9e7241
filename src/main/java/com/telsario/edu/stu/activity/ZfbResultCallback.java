package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Intent;

import com.telsario.edu.stu.network.api.OnOrderDetailListener;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * The order after the pay page: paid ends the screen with success, else the user is told to look
 * again later.
 */
class ZfbResultCallback implements OnOrderDetailListener {
	final ZFBPayActivity activity;

	ZfbResultCallback(ZFBPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOrderDetailResult(boolean paid, boolean failed) {
		CommonUtils.dismissLoading();
		// Not paid keeps the screen open with nothing queued. pendingOrderId was already cleared,
		// so this order is not checked again.
		if (paid) {
			Intent intent = new Intent();
			intent.putExtra("success", true);
			activity.setResult(Activity.RESULT_OK, intent);
			CommonUtils.showToast(activity, "充值成功");
			activity.finish();
		} else {
			CommonUtils.showToast(activity, "暂未查询到支付结果，如已支付请稍后查询充值记录");
		}
	}
}
