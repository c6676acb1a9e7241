/*
 * Fills PzPayActivity's channel list from a loaded node, or closes the activity when the node
 * offers no channels.
 */
package com.telsario.edu.stu.activity;


import com.telsario.edu.stu.data.TreeNode;
import com.telsario.edu.stu.network.api.PayCallback;
import com.telsario.edu.stu.util.CommonUtils;

class PayChannelCallback implements PayCallback {
	final PzPayActivity activity;
	
	PayChannelCallback(PzPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(TreeNode node, boolean isNetwrokErr) {
		if(node!=null && !isNetwrokErr){
			// An empty item list shows an unsupported-method toast and finishes the activity.
			if(node.items.size() == 0){
				CommonUtils.showToast(activity.currentActivity, "暂不支持此充值方式！");
				activity.finish();
			}else{
				activity.channelList.clear();
				activity.channelList.addAll(node.items);
				activity.channelAdapter.setItems(activity.channelList);
			}
		}
		// Runs on every path, so null or network-error results dismiss the loader and leave the
		// list unchanged.
		CommonUtils.dismissLoading();
	}
}
