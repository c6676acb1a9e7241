/*
 * Shows the order reply's message as a toast and hides the loading indicator, whatever the result
 * or flag.
 */
package com.telsario.edu.stu.ui;

import com.telsario.edu.stu.network.api.OnPackageOrderListener;
import com.telsario.edu.stu.util.CommonUtils;

class MessageCallback implements OnPackageOrderListener {

	final MonthPackageFragment fragment;

	MessageCallback(MonthPackageFragment monthpackagefragment) {
		fragment = monthpackagefragment;
	}

	@Override
	public void onPackageOrderResult(String result, String message, boolean flag) {
		CommonUtils.showToast(fragment.activity, message);
		CommonUtils.dismissLoading();
	}
}
