/*
 * Callback that receives a parsed CheckOrder, or null when the reply was unusable.
 */
package com.telsario.pay;

import com.telsario.pay.data.CheckOrder;

public interface CheckOrderListener {
	void onCheckOrder(final CheckOrder order);
}
