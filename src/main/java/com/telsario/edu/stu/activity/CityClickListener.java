package com.telsario.edu.stu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.app.Activity;

import com.telsario.edu.stu.data.SortableItem;

/**
 * Returns the tapped city of the A-Z list to the caller as the "city" extra.
 */
class CityClickListener implements AdapterView.OnItemClickListener {
	final ChangeCityActivity activity;

	CityClickListener(ChangeCityActivity changeCityActivity) {
		this.activity = changeCityActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has the hot-city header above the cities and the loading footer below them.
		int index = position - this.activity.cityList.getHeaderViewsCount();
		// The bounds check skips the header and the footer, whose shifted indices fall outside the
		// adapter.
		if (index >= 0 && index < this.activity.cityAdapter.getCount()) {
			SortableItem cityItem = (SortableItem) this.activity.cityAdapter.getItem(index);
			Intent i = new Intent();
			// The caller reads the result under the "city" key; both sides must use the same name.
			i.putExtra("city", cityItem);
			// -1 is Activity.RESULT_OK.
			this.activity.setResult(Activity.RESULT_OK, i);
			this.activity.finish();
		}
	}
}
