/*
 * Handles the monthly-service lookup. The spinner is always hidden first. A failed request, a code
 * other than "1" or a missing service shows a toast and leaves the send button unchanged;
 * otherwise the service and action are stored and sending is enabled.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.MonthlyOrder;
import com.telsario.edu.stu.data.ServiceInfo;
import com.telsario.edu.stu.net.api.MonthlyListener;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * The user's monthly service and how to cancel it: found, the cancel button works.
 */
class CancelCallback implements MonthlyListener {
	final CancelMonthlyActivity activity;

	CancelCallback(CancelMonthlyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMonthlyService(String code, String message, String action, ServiceInfo info, MonthlyOrder order,
			boolean failed) {
		activity.findViewById(R.id.loading_progress).setVisibility(View.GONE);
		if (failed || !"1".equals(code) || info == null) {
			// A failed request shows a fixed text; otherwise the server's own message is shown.
			CommonUtils.showToast(activity, failed ? "请求数据失败！" : message);
			return;
		}
		activity.serviceInfo = info;
		activity.actionType = action;
		if (order != null) {
			// The order may be null, in which case the title keeps its current text.
			activity.titleText.setText(order.name);
		}
		activity.sendButton.setClickable(true);
	}
}
