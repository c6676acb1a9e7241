package com.telsario.pay;

import com.telsario.pay.data.CheckOrder;

/**
 * The checked order: the payment succeeded only if it is paid.
 */
final class PzCheckOrderListener implements CheckOrderListener {
	final PzPay pay;

	PzCheckOrderListener(PzPay pay) {
		this.pay = pay;
	}

	@Override
	public void onCheckOrder(final CheckOrder order) {
		// A null order counts as not paid and reaches the listener as null.
		pay.finish(order != null && order.isPaid(), order);
	}
}
