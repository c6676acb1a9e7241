/*
 * Callback that receives a parsed order id or null, together with the request's remained flag.
 */
package com.telsario.pay;

public interface OrderIdListener {
	void onOrderId(final String orderId, final boolean remained);
}
