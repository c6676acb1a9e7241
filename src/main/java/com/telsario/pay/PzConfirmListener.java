package com.telsario.pay;

/**
 * The user's answer in the confirm dialog.
 */
final class PzConfirmListener implements PayConfirmListener {
	final PzPay pay;

	PzConfirmListener(PzPay pay) {
		this.pay = pay;
	}

	@Override
	public void onConfirm() {
		pay.confirm();
	}

	@Override
	public void onCancel() {
		// A cancel ends the flow with a false result and no order.
		pay.cancel();
	}
}
