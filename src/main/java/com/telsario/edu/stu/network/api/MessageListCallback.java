/*
 * Receives the parsed Tip result, or null when the request fails.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.Tip;

public interface MessageListCallback {

	public void onMessageResult(Tip tip, boolean serialized);
}
