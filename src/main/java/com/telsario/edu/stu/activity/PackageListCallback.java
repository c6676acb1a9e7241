/*
 * Saves the ids of the user's monthly packages. They are joined with "|" and committed to
 * monthlyPrefs under "mymonthlyarray". The same string is split into the activity's monthlyArray,
 * so the stored copy and the in-memory copy match.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.ContactInfo;
import com.telsario.edu.stu.data.ItemSet;
import com.telsario.edu.stu.network.api.PackageListListener;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.List;

/**
 * 用户已订的包月：记下它们的id（"|"分隔，存在mymonthlyarray）
 */
class PackageListCallback implements PackageListListener
{

    PackageListCallback(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPackagesLoaded(ItemSet itemset, boolean flag)
    {
        // A failed or refused request keeps what was stored before.
        if (itemset == null || itemset.getOwner() == null || !"1".equals(itemset.getOwner().getAccount()))
            return;
        // Each item's name is taken as its id: for names a, b and c the string is "a|b|c"; with no
        // items it is "" and that is what gets stored.
        StringBuilder ids = new StringBuilder();
        List items = itemset.getItems();
        for (int i = 0; i < items.size(); i++)
        {
            if (i > 0)
                ids.append("|");
            ids.append(((ContactInfo) items.get(i)).getName());
        }
        // commit writes synchronously before the in-memory array is set.
        activity.monthlyPrefs.edit().putString("mymonthlyarray", ids.toString()).commit();
        activity.monthlyArray = CommonUtils.splitPipe(ids.toString());
    }

    final HomeActivity activity;
}
