package com.telsario.edu.stu.activity;

import java.util.ArrayList;
import java.util.List;

import com.telsario.edu.stu.data.ExamSection;
import com.telsario.edu.stu.data.ItemRecord;
import com.telsario.edu.stu.data.SortableItem;
import com.telsario.edu.stu.network.api.CityListCallback;

/**
 * Turns the city list into the city popup's options: "全部城市" first, then each city, whose name
 * is both the label and the condition sent.
 */
class MoreTchCityCallback implements CityListCallback {
	final MoreTchActivity activity;

	MoreTchCityCallback(MoreTchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCityListLoaded(ExamSection cities, boolean failed) {
		// Cleared first, also on failure, so a later tap on the city tab can load again.
		activity.cityLoading = false;
		// A failed or empty answer leaves cityItems as it was. On the first load that is null, so
		// the popup keeps showing the loading toast.
		if (cities != null && cities.getItems() != null && !failed) {
			List items = new ArrayList();
			ItemRecord all = new ItemRecord();
			all.setLabel(activity.getString(com.telsario.edu.stu.R.string.all_cities));
			// An empty name means no city condition, as in MoreTchActivity.start.
			all.setName("");
			items.add(all);
			for (SortableItem city : (List<SortableItem>) cities.getItems()) {
				ItemRecord item = new ItemRecord();
				item.setLabel(city.getName());
				item.setName(city.getName());
				items.add(item);
			}
			activity.cityItems = items;
		}
	}
}
