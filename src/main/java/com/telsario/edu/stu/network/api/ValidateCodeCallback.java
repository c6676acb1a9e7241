/*
 * Receives the result code, message and validation code from the reply.
 */
package com.telsario.edu.stu.network.api;

public interface ValidateCodeCallback {

	public void onValidateCodeResult(String retCode, String message, String validatecode, boolean serialized);
}
