package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.SortableItem;

/**
 * Opens the district screen for the tapped city; taps before the first page has loaded are ignored
 * because section is still null.
 */
class CityItemClickListener2 implements AdapterView.OnItemClickListener {

    final CityActivity activity;

    CityItemClickListener2(CityActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(activity.section != null && position < activity.section.getItems().size()) {
            SortableItem item = (SortableItem) activity.section.getItems().get(position);
            DistrictActivity.start(activity, item.getId());
        }
    }
  }
