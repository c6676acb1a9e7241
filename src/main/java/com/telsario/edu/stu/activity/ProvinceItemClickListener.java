/*
 * Opens CityActivity for the tapped province, passing that province's id.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.SortableItem;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
	final ProvinceActivity activity;
	
	ProvinceItemClickListener(ProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps are ignored until a page has loaded; positions at or past the item count, such as a
		// footer row, start nothing.
		if(activity.provincePage != null && position < activity.provincePage.getItems().size()){
			SortableItem subExpand=(SortableItem) activity.provincePage.getItems().get(position);
			CityActivity.start(activity, subExpand.getId());
		}
	}
}
