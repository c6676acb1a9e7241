/*
 * Parses a check-order reply into a CheckOrder for the listener.
 */
package com.telsario.pay;

import com.telsario.pay.data.CheckOrder;

/*
 * 执行订单校验任务
 *
 * 1.解析http返回数据为CheckOrder
 * 2.回调到listener
 * */
public final class CheckOrderRequest extends HttpRequestTask {
	public CheckOrderListener listener;

	@Override
	public void onResponse(final String result, final boolean remained) {
		// An empty reply or a set remained flag gives null. The listener must be assigned before
		// the reply arrives.
		if (ResourceHelper.isEmpty(result) || remained) {
			listener.onCheckOrder(null);
		} else {
			CheckOrder order = CheckOrder.parse(result);
			listener.onCheckOrder(order);
		}
	}
}
