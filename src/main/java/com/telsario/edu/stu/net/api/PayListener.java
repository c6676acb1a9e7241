package com.telsario.edu.stu.net.api;

/**
 * The answer to a pay request: code "1" means taken; status "yes" means the order is paid.
 */
public interface PayListener {
	/**
	 * Fields missing from the reply arrive as "", never null.
	 */
	void onPayResult(String code, String message, String orderId, String status, boolean failed);
}
