package com.telsario.edu.stu.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The waiting dialog of a phone-bill payment: status 0 while paying, 1 while the order is being
 * checked. The pay screens stop checking once the user has closed it in the paying state.
 */
public class PayStateDialog extends ProgressDialog {
	/**
	 * 0 while paying, 1 while the order is checked; only the constructor, reset and setChecking
	 * set it.
	 */
	public int status = 0;

	public PayStateDialog(Context context) {
		super(context);
		// The back key closes it, but a touch outside does not.
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		setMessage("正在支付，请稍候...");
	}

	/**
	 * Back to the paying state.
	 */
	public void reset() {
		status = 0;
		setMessage("正在支付，请稍候...");
	}

	/**
	 * Enters (or leaves) the state of checking the order with the server.
	 */
	public void setChecking(boolean checking) {
		status = checking ? 1 : 0;
		setMessage(checking ? "正在确认充值结果，请稍候..." : "正在支付，请稍候...");
	}
}
