/*
 * Fills the pay screen when the channel's options arrive: a missing node, a failure or an empty
 * item list closes the screen with a notice; otherwise payParams is made anew with the node's key
 * as pay code and the grid shows the node's items.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.PayParams;
import com.telsario.edu.stu.data.TreeNode;
import com.telsario.edu.stu.network.api.PayCallback;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * The amounts of the China Mobile Reading channel and its pay code; none closes the screen.
 */
class ChannelCallback implements PayCallback {
	final RdoPayActivity activity;

	ChannelCallback(RdoPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(TreeNode node, boolean failed) {
		CommonUtils.dismissLoading();
		if (node == null || failed || node.items.size() == 0) {
			CommonUtils.showToast(activity, "暂不支持此充值方式！");
			activity.finish();
			return;
		}
		activity.payParams = new PayParams();
		// A null key becomes "" so payCode is never null.
		activity.payParams.payCode = node.key == null ? "" : node.key;
		// Cleared before adding, so a second load replaces the options rather than appending to
		// them.
		activity.items.clear();
		activity.items.addAll(node.items);
		activity.gridAdapter.setItems(activity.items);
	}
}
