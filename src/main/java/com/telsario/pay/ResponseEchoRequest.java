/*
 * Request whose reply only goes to PayLog.info, which outputs nothing.
 */
package com.telsario.pay;

public final class ResponseEchoRequest extends HttpRequestTask {
	@Override
	public void onResponse(final String result, final boolean remained) {
		PayLog.info("TAG", result);
	}
}
