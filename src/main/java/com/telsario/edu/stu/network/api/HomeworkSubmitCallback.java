package com.telsario.edu.stu.network.api;

/**
 * Receives the outcome of a question or homework submit: the server's message and ret_code ("1" =
 * accepted). A failed request gives code "" and failed true.
 */
public interface HomeworkSubmitCallback {
	/**
	 * message comes before code here, unlike the other listeners.
	 */
	public void onSubmitResult(String message, String code, boolean failed);
}
