/*
 * Keeps the loaded package items as the activity's homework list only when the set's owner account
 * is "1". Otherwise, or when the set is null, the previous list stays.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.ItemSet;
import com.telsario.edu.stu.network.api.PackageListListener;

class SubjectStatusCallback implements PackageListListener {
    final ICheckToTchActivity activity;

    SubjectStatusCallback(ICheckToTchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPackagesLoaded(ItemSet itemSet, boolean hasError) {
        if (itemSet != null && "1".equals(itemSet.getOwner().getAccount())) {
            this.activity.homeworkList = itemSet.getItems();
        }
    }
}
