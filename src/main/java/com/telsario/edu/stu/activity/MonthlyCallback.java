/*
 * Receives the lookup of the monthly service for the chosen province and carrier. On success it
 * stores the service and the order on the activity, shows the order's name and monthly price, and
 * turns the action button green and clickable.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.MonthlyOrder;
import com.telsario.edu.stu.data.ServiceInfo;
import com.telsario.edu.stu.net.api.MonthlyListener;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * The monthly service of the chosen province and carrier: found, it is shown and can be ordered.
 */
class MonthlyCallback implements MonthlyListener {
	final MonthlyPaymentActivity activity;

	MonthlyCallback(MonthlyPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMonthlyService(String code, String message, String action, ServiceInfo info, MonthlyOrder order,
			boolean failed) {
		// The progress spinner is hidden on every outcome.
		activity.findViewById(R.id.loading_progress).setVisibility(View.GONE);
		// A transport failure shows a fixed text; a code other than "1" or a missing service shows
		// the server's message instead.
		if (failed || !"1".equals(code) || info == null) {
			CommonUtils.showToast(activity, failed ? "请求数据失败！" : message);
			return;
		}
		// The order may be null; the service is stored anyway and the title text is then left as
		// it was.
		activity.serviceInfo = info;
		activity.monthlyOrder = order;
		if (order != null) {
			activity.titleText.setText(order.name + "：" + order.price + "元/月");
		}
		// The button only becomes usable here, after a service was found.
		activity.actionButton.setBackgroundColor(activity.getResources().getColor(R.color.green));
		activity.actionButton.setClickable(true);
	}
}
