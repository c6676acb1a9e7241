package com.telsario.edu.stu.adapter;

import android.widget.TextView;

/**
 * Holds the texts of one SMS offer row.
 */
class RechargeItemHolder {
	/**
	 * This is fixed at creation. RechargeItemAdapter fills both texts when it inflates the row.
	 */
	final RechargeItemAdapter adapter;
	TextView priceText;
	TextView descText;

	RechargeItemHolder(RechargeItemAdapter adapter) {
		this.adapter = adapter;
	}
}
