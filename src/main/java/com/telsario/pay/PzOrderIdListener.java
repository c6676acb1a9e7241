package com.telsario.pay;

/**
 * The pay server's order id for a payment.
 */
final class PzOrderIdListener implements OrderIdListener {
	final PzPay pay;

	PzOrderIdListener(PzPay pay) {
		this.pay = pay;
	}

	@Override
	public void onOrderId(final String orderId, final boolean remained) {
		// When remained is set the id is dropped, so the payment ends unpaid.
		pay.onOrderId(remained ? null : orderId);
	}
}
