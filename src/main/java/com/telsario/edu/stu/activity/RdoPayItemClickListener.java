/*
 * Single-choice selection in the pay amount grid. A tap marks the tapped item as the only selected
 * one, takes its iconUrl as the amount and hands the list back to the adapter to redraw.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.ExpandableItem;

/**
 * Selects the tapped amount, and only it.
 */
class RdoPayItemClickListener implements AdapterView.OnItemClickListener {
	final RdoPayActivity activity;

	RdoPayItemClickListener(RdoPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every item is rewritten, so the previously selected one is cleared in the same pass.
		for (int i = 0; i < activity.items.size(); i++) {
			((ExpandableItem) activity.items.get(i)).selected = i == position;
		}
		activity.amount = ((ExpandableItem) activity.items.get(position)).iconUrl;
		activity.gridAdapter.setItems(activity.items);
	}
}
