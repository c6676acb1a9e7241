/*
 * Applies a paged province-list result to ProvinceActivity. Level 1 replaces the stored page and
 * later levels merge into it. The footer stays only while more pages remain, and then the adapter
 * gets the accumulated items.
 */
package com.telsario.edu.stu.activity;

import java.util.List;

import com.telsario.edu.stu.data.ExamSection;
import com.telsario.edu.stu.data.SortableItem;

class ProvinceListCallback implements
		com.telsario.edu.stu.network.api.CityListCallback {
	final ProvinceActivity activity;

	ProvinceListCallback(ProvinceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCityListLoaded(ExamSection data, boolean isNetworkErr) {
		// Cleared before the checks, so a rejected result still allows another request.
		activity.loading = false;
        // Only results whose owner account is "1" and that arrived without a network error are
        // applied.
        if ("1".equals(data.getOwner().getAccount()) && !isNetworkErr)
        {
            List<SortableItem> subs = data.getItems();
            if (subs != null)
            {
                if (data.getLevel() == 1)
                {
                	activity.provincePage = data;
                }
                else
                {
                	// copyFrom needs provincePage to be set by an earlier level-1 result.
                	activity.provincePage.copyFrom(data);
                }
                activity.pageIndex = data.getLevel();

                // Mode is treated as the last page, so level 3 of mode 3 drops the footer while
                // level 1 of mode 3 keeps it.
                if (data.getLevel() >= data.getMode())
                {
                    //没有下一页
                    if (activity.listView.getFooterViewsCount() > 0)
                    {
                    	activity.listView.removeFooterView(activity.footerView);
                    }
                }
                else
                {   //有下一页
                    if (activity.listView.getFooterViewsCount() <= 0)
                    {
                    	activity.listView.addFooterView(activity.footerView);
                    }
                }
                activity.adapter.setItems(activity.provincePage.getItems());
            }
        }
	}
}
