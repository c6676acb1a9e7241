package com.telsario.edu.stu.net.api;

/**
 * The answer to a verification SMS request: code "1" means sent; token names the pay session.
 */
public interface VerifyCodeCallback {
	/**
	 * failed is true when nothing came back or the reply would not parse.
	 */
	void onCodeSent(String code, String message, String token, boolean failed);
}
