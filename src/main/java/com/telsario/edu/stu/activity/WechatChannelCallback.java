/*
 * Fills WxPayActivity's list of amounts from a loaded TreeNode.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.TreeNode;
import com.telsario.edu.stu.network.api.PayCallback;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * The WeChat amounts; none closes the screen.
 */
class WechatChannelCallback implements PayCallback {
	final WxPayActivity activity;

	WechatChannelCallback(WxPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(TreeNode node, boolean failed) {
		CommonUtils.dismissLoading();
		// A null node, a failed load or an empty item list all count as this channel being
		// unavailable.
		if (node == null || failed || node.items.size() == 0) {
			CommonUtils.showToast(activity, "暂不支持此充值方式！");
			activity.finish();
			return;
		}
		// The list is cleared first, so a reload replaces the amounts instead of adding to them.
		activity.payItems.clear();
		activity.payItems.addAll(node.items);
		activity.payAdapter.setItems(activity.payItems);
		// A null tip is shown as empty text.
		activity.tipText.setText(node.text == null ? "" : node.text);
	}
}
