/*
 * Gets a phone rebinding's ret_code, "" on failure, and message.
 */
package com.telsario.edu.stu.network.api;

public interface BindPhoneListener {
	public void onBindPhoneResult(String code, String message, boolean failed);
}
