/*
 * Callback receiving a push setting reply's return code and message.
 */
package com.telsario.edu.stu.network.api;

public interface OnPushSettingListener {
	void onPushSettingResult(String res, String msg, boolean cancelled);
}
