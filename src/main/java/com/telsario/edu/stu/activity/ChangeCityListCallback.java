/*
 * Applies a paged city-list result to ChangeCityActivity. It filters the loaded items into the
 * hot-city list and merges the page into the activity's accumulated cityPage. It then shows or
 * hides the list footer depending on whether more pages remain. It writes straight into the
 * activity's fields and adapters, so it has to run where those views may be touched.
 */
package com.telsario.edu.stu.activity;

import java.util.Collections;
import java.util.List;

import com.telsario.edu.stu.data.ExamSection;
import com.telsario.edu.stu.data.SortableItem;

class ChangeCityListCallback implements
		com.telsario.edu.stu.network.api.CityListCallback {
	final ChangeCityActivity activity;
	
	ChangeCityListCallback(ChangeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCityListLoaded(ExamSection item, boolean isNetworkErr) {
		// Clears the loading flag before any check, so a rejected result still allows another page
		// request.
		activity.loading = false;
        // Only a non-null result whose owner account is "1" and that arrived without a network
        // error is applied.
        if (item != null && "1".equals(item.getOwner().getAccount()) && !isNetworkErr)
        {
            List<SortableItem> subs = item.getItems();
            if (subs != null)
            {
                for (SortableItem nv : subs)
                {
                    // Items whose description is "yes", ignoring case, count as hot cities; they
                    // are appended, so hot cities from every loaded page accumulate.
                    if ("yes".equalsIgnoreCase(nv.getDesc()))
                    {
                        activity.hotCities.add(nv);
                    }
                }
                activity.hotCityAdapter.setItems(activity.hotCities);
                activity.setListViewHeight(activity.hotCityList);
                // Level acts as the page number: level 1 replaces the stored page, and later
                // levels merge into it with copyFrom, which needs cityPage set by an earlier
                // level-1 result.
                if (item.getLevel() == 1)
                {
                    activity.cityPage = item;
                }
                else
                {
                    activity.cityPage.copyFrom(item);
                }
                activity.pageIndex = item.getLevel();
                // Mode is treated as the last page: level 2 with mode 3 keeps the footer, while
                // level 3 with mode 3 removes it.
                if (item.getLevel() >= item.getMode())
                {
                    if (activity.cityList.getFooterViewsCount() > 0)
                    {
                        activity.cityList.removeFooterView(activity.footerView);
                    }
                }
                else
                {
                    if (activity.cityList.getFooterViewsCount() <= 0)
                    {
                        activity.cityList.addFooterView(activity.footerView);
                    }
                }
                activity.cityAdapter.setSource(activity.cityPage);

                // Sorts the stored page's items in place after they have been handed to the
                // adapter.
                Collections.sort(activity.cityPage.getItems());
            }
        }
	}
}
