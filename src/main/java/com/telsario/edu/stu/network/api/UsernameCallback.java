/*
 * Receives UsernameRequest's result; code and username are "" on failure.
 */
package com.telsario.edu.stu.network.api;

public interface UsernameCallback {
	public void onUsernameGenerated(String code, String username, boolean failed);
}
