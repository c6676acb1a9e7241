/*
 * Applies one page of the city list to CityActivity: it replaces or merges section, records the
 * page reached, shows the footer only while more pages remain, and hands the list to the adapter.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.ExamSection;
import com.telsario.edu.stu.network.api.CityListCallback;

class CityPageCallback implements CityListCallback {

    final CityActivity activity;

    CityPageCallback(CityActivity cityActivity) {
        activity = cityActivity;
    }

    @Override
    public void onCityListLoaded(ExamSection result, boolean cancelled) {
        // Cleared before any check, so a cancelled or rejected response still ends the in-progress
        // state.
        activity.loading = false;
        if("1".equals(result.getOwner().getAccount()) && !cancelled && result.getItems() != null) {
            if(result.getLevel() == 1) {
                activity.section = result;
            } else {
                // Needs section from an earlier page 1; a later page arriving first would hit a
                // null list.
                activity.section.copyFrom(result); 
            }
            activity.page = result.getLevel();
            // Level is the page just loaded and mode the page count: level 3 of mode 3 drops the
            // footer, while level 2 of 3 adds it once.
            if(result.getLevel() >= result.getMode()) {
                if(activity.listView.getFooterViewsCount() > 0) {
                    activity.listView.removeFooterView(activity.footerView); 
                }
            } else {
                if(activity.listView.getFooterViewsCount() <= 0) {
                    activity.listView.addFooterView(activity.footerView); 
                }
            }
            activity.adapter.setItems(activity.section.getItems());
        }
    }
}
