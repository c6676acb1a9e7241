/*
 * Receives one page of district data and merges it into the district screen's state. The first
 * page replaces the stored section and later pages are merged into it. The page number is updated,
 * the load-more footer is shown or removed depending on whether more pages remain, and the adapter
 * is refreshed.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.ExamSection;
import com.telsario.edu.stu.network.api.CityListCallback;

class DistrictDataCallback implements CityListCallback
{

    DistrictDataCallback(DistrictActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCityListLoaded(ExamSection examsection, boolean flag)
    {
        // Cleared before any checks, so a failed or rejected response still allows the next load
        // to start.
        activity.loading = false;
        if("1".equals(examsection.getOwner().getAccount()) && !flag && examsection.getItems() != null)
        {
            // Pages after the first are merged into the existing section, so a page 1 response
            // must already have set it.
            if(examsection.getLevel() == 1)
                activity.section = examsection;
            else
                activity.section.copyFrom(examsection);
            activity.page = examsection.getLevel();
            // Example: level 2 with mode 3 keeps the footer, because a third page exists. Level 3
            // with mode 3 removes it.
            if(examsection.getLevel() >= examsection.getMode())
            {
                if(activity.listView.getFooterViewsCount() > 0)
                    activity.listView.removeFooterView(activity.footerView);
            } else
            if(activity.listView.getFooterViewsCount() <= 0)
                activity.listView.addFooterView(activity.footerView);
            activity.adapter.setItems(activity.section.getItems());
        }
    }

    final DistrictActivity activity;
}
