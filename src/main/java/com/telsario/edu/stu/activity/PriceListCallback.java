/*
 * Stores the loaded price list on the activity and shows the first entry's type as the homework
 * cost. An empty list shows 80 instead, and an error leaves everything unchanged.
 */
package com.telsario.edu.stu.activity;

import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.Tag2;
import com.telsario.edu.stu.network.api.ClassInfoCallback;

import java.util.List;

class PriceListCallback implements ClassInfoCallback {

	final ICheckActivity activity;

	PriceListCallback(ICheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClassInfoLoaded(List priceItems, boolean error) {
		if (!error) {
			activity.priceList = priceItems;
			((TextView) activity.costPanelView.findViewById(R.id.homework_cost)).setText(activity.priceList
					.size() > 0 ? ((Tag2) activity.priceList.get(0)).getType() + "" : "80");
		}
	}
}
