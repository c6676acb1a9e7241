package com.telsario.edu.stu.activity;

import android.content.Intent;
import android.net.Uri;

import com.telsario.edu.stu.dialog.SelectListener;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * The way chosen to order the monthly service: the SMS to send, the number to call or the page to
 * open, from the service found; on return the screen shows the notice.
 */
class SelectCallback implements SelectListener {
	final MonthlyPaymentActivity activity;

	SelectCallback(MonthlyPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(String action) {
		// No service has been found yet, so the toast asks for a province and operator first.
		if (activity.serviceInfo == null) {
			CommonUtils.showToast(activity, "请先选择省份和运营商");
			return;
		}
		Intent intent;
		if ("sms".equals(action)) {
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + activity.serviceInfo.getSmsNumber()));
			intent.putExtra("sms_body", activity.serviceInfo.getSmsContent());
		} else if ("phone".equals(action)) {
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.serviceInfo.getPhoneNumber()));
		} else {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.serviceInfo.getWapUrl()));
		}
		activity.startActivity(intent);
		// Marks that the user was sent out, so the notice shows when they return.
		activity.sent = true;
	}
}
