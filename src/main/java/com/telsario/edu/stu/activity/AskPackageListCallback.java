package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.ItemSet;
import com.telsario.edu.stu.network.api.PackageListListener;

/**
 * Stores the user's packages when the result code is "1" and refreshes the answer panel's list;
 * other results keep the previous list.
 */
class AskPackageListCallback implements PackageListListener {
	final IAskActivity activity;

	AskPackageListCallback(IAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPackagesLoaded(ItemSet packageSet, boolean failed) {
		// The result code is carried in the owner's account field.
		if (packageSet != null && packageSet.getOwner() != null
				&& "1".equals(packageSet.getOwner().getAccount())) {
			// The list is replaced, not merged.
			activity.questionList = packageSet.getItems();
			activity.refreshQuestionList();
		}
	}
}
