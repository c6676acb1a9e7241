/*
 * Receives the WeChat pay result broadcast and, when it carries an order id, records that id on
 * WxPayActivity and asks the server for the order's details, which WxOrderResultCallback handles.
 */
package com.telsario.edu.stu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telsario.edu.stu.network.api.OrderDetailApi;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * The WeChat pay result for an order ("orderid"): the order is then checked with the server.
 */
class WxResultReceiver extends BroadcastReceiver {
	final WxPayActivity activity;

	WxResultReceiver(WxPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String orderId = intent.getStringExtra("orderid");
		// A null or empty id leaves no order to check, so only the failure toast shows and no
		// query is sent.
		if (orderId == null || orderId.length() == 0) {
			CommonUtils.showToast(context, "充值失败，稍后请重试或选用其它充值方式！");
			return;
		}
		activity.orderId = orderId;
		OrderDetailApi.getInstance().queryOrderDetail(orderId, new WxOrderResultCallback(activity),
				CommonUtils.isNetworkAvailable(context));
	}
}
