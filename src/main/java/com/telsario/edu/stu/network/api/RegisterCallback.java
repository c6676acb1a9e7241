package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.UserAccount;

/**
 * account is the new user on success, null otherwise; code is "" when no reply came.
 */
public interface RegisterCallback {
	/**
	 * message is ret_message, or a fixed text when nothing could be read.
	 */
	public void onRegister(UserAccount account, String code, String message, boolean failed);
}
