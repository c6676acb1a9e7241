/*
 * Guards the recharge button. With no amount chosen, or "0", it shows a toast and stops. Otherwise
 * it disables the button so repeated taps do nothing, then opens the popup.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;

/**
 * 充值: with an amount chosen, opens the phone and verification code form.
 */
class RechargeClickListener implements View.OnClickListener {
	final RdoPayActivity activity;

	RechargeClickListener(RdoPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (StringUtils.isBlank(activity.amount) || "0".equals(activity.amount)) {
			CommonUtils.showToast(activity, "请选择充值金额");
			return;
		}
		activity.rechargeButton.setClickable(false);
		activity.rechargeButton.setEnabled(false);
		activity.showPopup(activity.popupView);
	}
}
