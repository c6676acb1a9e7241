/*
 * Callback receiving a package order reply's return code and message.
 */
package com.telsario.edu.stu.network.api;

public interface OnPackageOrderListener {
	void onPackageOrderResult(String retCode, String retMessage, boolean cancelled);
}
