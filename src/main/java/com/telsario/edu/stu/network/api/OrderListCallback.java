/*
 * Receives the parsed TextQuestion of orders, or null on failure.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.TextQuestion;

public interface OrderListCallback {

	public void onOrderListLoaded(TextQuestion orders, boolean serialized);
}
