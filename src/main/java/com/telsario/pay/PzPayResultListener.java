package com.telsario.pay;

/**
 * The pay server's answer to the pay request.
 */
final class PzPayResultListener implements PayResultListener {
	final PzPay pay;

	PzPayResultListener(PzPay pay) {
		this.pay = pay;
	}

	@Override
	public void onPayResult(final UserInfoResponse response, final boolean remained) {
		// When remained is true the pay gets null in place of the reply.
		pay.onPayRequested(remained ? null : response);
	}
}
