package com.telsario.edu.stu.network.api;

/**
 * code is "" on failure, otherwise the server's ret_code.
 */
public interface ThirdPartyLoginListener {
	/**
	 * code "" with failed false means the reply was empty or could not be read.
	 */
	public void onRegisterResult(String code, String message, boolean failed);
}
