package com.telsario.edu.stu.net.request;

/**
 * code is "" when no reply came, otherwise the server's ret_code.
 */
public interface PasswordChangeListener {
	/**
	 * failed is false on a parse error; code is then "" too.
	 */
	public void onPasswordChanged(String code, String message, boolean failed);
}
