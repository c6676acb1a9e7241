package com.telsario.edu.stu.network.api;

/**
 * code is "" when the request or parsing failed, otherwise the server's ret_code.
 */
public interface FeedbackListener {
	/**
	 * failed is false on a parse error; code is then "" too.
	 */
	public void onSubmitResult(String code, String message, boolean failed);
}
