package com.telsario.edu.stu.net.api;

/**
 * The answer to a verification check: code "1" means the code is right; orderNo is the trade
 * number the payment is then made under.
 */
public interface PayStatusCallback {
	/**
	 * Fields missing from the reply arrive as "", never null.
	 */
	void onPayStatus(String code, String message, String orderNo, boolean failed);
}
