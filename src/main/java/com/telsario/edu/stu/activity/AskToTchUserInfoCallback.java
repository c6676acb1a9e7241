/*
 * Stores the loaded package items as the activity's questionList. This happens only when the set
 * is non-null and its owner's account reads "1"; otherwise the previous list stays.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.ItemSet;
import com.telsario.edu.stu.network.api.PackageListListener;

class AskToTchUserInfoCallback implements PackageListListener{
	final IAskToTchActivity activity;
	
	AskToTchUserInfoCallback(IAskToTchActivity activity){
		this.activity = activity;
	}
	
    @Override
    public void onPackagesLoaded(ItemSet packageSet, boolean isFromCache) {
        if (packageSet != null && "1".equals(packageSet.getOwner().getAccount())) {
            activity.questionList = packageSet.getItems();
        }
    }
}
