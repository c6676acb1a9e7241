/*
 * Callback that receives a parsed UserInfoResponse or null, plus the request's remained flag.
 */
package com.telsario.pay;

public interface PayResultListener {
	void onPayResult(final UserInfoResponse response, final boolean remained);
}
