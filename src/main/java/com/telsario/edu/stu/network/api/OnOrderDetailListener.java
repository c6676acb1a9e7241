/*
 * Callback reporting whether an order detail reply's status read yes.
 */
package com.telsario.edu.stu.network.api;

public interface OnOrderDetailListener {
	void onOrderDetailResult(boolean result, boolean cancelled);
}
