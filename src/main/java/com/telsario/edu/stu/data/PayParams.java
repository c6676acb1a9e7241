package com.telsario.edu.stu.data;

/**
 * The pay code of a channel, sent with the verification SMS request.
 */
public class PayParams {
	/**
	 * This is an empty string until set, not null.
	 */
	public String payCode = "";
}
