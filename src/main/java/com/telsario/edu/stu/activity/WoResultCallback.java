package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Intent;

import com.telsario.edu.stu.network.api.OnOrderDetailListener;

/**
 * Paid ends the screen with success; otherwise the order is checked again, six times at most,
 * unless the user closed the dialog.
 */
class WoResultCallback implements OnOrderDetailListener {
	final WoplusActivity activity;

	WoResultCallback(WoplusActivity activity) {
		this.activity = activity;
	}

	/**
	 * Paid returns RESULT_OK with "success" true to the screen that started this one.
	 */
	@Override
	public void onOrderDetailResult(boolean paid, boolean failed) {
		if (paid) {
			activity.payDialog.dismiss();
			Intent intent = new Intent();
			intent.putExtra("success", true);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.showToast("充值成功");
			activity.finish();
			return;
		}
		// retryCount runs 0 to 5 here, giving six rechecks 5 s apart, about 30 s after the first
		// check. Closing the dialog stops the rechecks.
		if (activity.payDialog.isShowing() && activity.retryCount <= 5) {
			activity.retryCount++;
			activity.handler.postDelayed(new WoCheckTask(activity), 5000);
		} else {
			activity.failPay("充值失败，如有疑问请联系客服");
		}
	}
}
