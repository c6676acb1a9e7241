/*
 * Callback pair for the outcome of the payment confirmation: order or cancel.
 */
package com.telsario.pay;

public interface PayConfirmListener {
	/**
	 * 订购
	 */
	void onConfirm();

	/**
	 * 取消
	 */
	void onCancel();
}
