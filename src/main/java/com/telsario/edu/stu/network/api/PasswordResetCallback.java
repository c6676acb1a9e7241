/*
 * Reports a password reset's outcome as server code, message and failure flag.
 */
package com.telsario.edu.stu.network.api;

public interface PasswordResetCallback {
	public void onPasswordReset(String code, String message, boolean failed);
}
