package com.telsario.edu.stu.network.api;

import java.util.List;

/**
 * The SMS recharge offers (RechargeItem) for an operator; an empty list when none or on error.
 */
public interface SmsOrderCallback {
	/**
	 * hasError is false whenever a reply parsed, even if the list was emptied for a non-success
	 * code.
	 */
	void onSmsOrders(List orders, boolean hasError);
}
