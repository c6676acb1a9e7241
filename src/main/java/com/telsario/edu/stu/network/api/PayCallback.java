package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.TreeNode;

/**
 * The amounts offered by one pay channel: node.items are ExpandableItems (iconUrl = amount in fen,
 * title, subtitle = beans, tag = description); node is null and failed true when nothing came back.
 */
public interface PayCallback {
	/**
	 * failed is false whenever a reply parsed, even if ret_code was not "1".
	 */
	void onLoaded(TreeNode node, boolean failed);
}
