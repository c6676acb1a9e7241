/*
 * Stores the loaded package items on the activity only when the owner's account equals "1". A null
 * result or any other value leaves activity.items unchanged.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.ItemSet;
import com.telsario.edu.stu.network.api.PackageListListener;

class UserInfoCallback implements PackageListListener {

	final ICheckActivity activity;

	UserInfoCallback(ICheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPackagesLoaded(ItemSet itemSet, boolean error) {
		if (itemSet != null) {
			if ("1".equals(itemSet.getOwner().getAccount())) {
				activity.items = itemSet.getItems();
			}
		}
	}
}
