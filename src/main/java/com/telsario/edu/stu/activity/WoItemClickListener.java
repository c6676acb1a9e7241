/*
 * Keeps the Wo+ amount grid to a single choice.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.ExpandableItem;

/**
 * Selects the tapped amount, and only it.
 */
class WoItemClickListener implements AdapterView.OnItemClickListener {
	final WoplusActivity activity;

	WoItemClickListener(WoplusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Sets the selected flag on every item, true only at the tapped position, so any earlier
		// choice is cleared. The adapter then gets the list again and redraws.
		for (int i = 0; i < activity.payItems.size(); i++) {
			((ExpandableItem) activity.payItems.get(i)).selected = i == position;
		}
		activity.payAdapter.setItems(activity.payItems);
	}
}
