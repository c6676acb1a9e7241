/*
 * Starts payment once the order has been added, unless the activity is already finishing.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.Attachment;
import com.telsario.edu.stu.network.api.OnOrderAddListener;

class PayOrderCallback2 implements OnOrderAddListener {
	final PzPayActivity activity;
	
	PayOrderCallback2(PzPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOrderAdded(Attachment attachment, String orderNumber, boolean isNetWorkErr) {
		if (!activity.isFinishing()){
			// Integer division by 100 drops the remainder, so "1050" becomes 10; a non-numeric
			// value throws NumberFormatException.
			activity.startPay(attachment.privInfo, Integer.parseInt(activity.selectedAmount) / 100);	
		}
	}
}
