/*
 * Takes the province picked in the popup list, writes its name to the activity and its text field,
 * closes the popup and runs the lookup again.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.SortableItem;

/**
 * The province picked in the popup; the service is looked up for it.
 */
class MonthlyProvinceClickListener implements AdapterView.OnItemClickListener {
	final MonthlyPaymentActivity activity;

	MonthlyProvinceClickListener(MonthlyPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the adapter's items, which are SortableItem objects.
		SortableItem item = (SortableItem) activity.provinceAdapter.getItem(position);
		activity.province = item.getName();
		activity.provinceEdit.setText(activity.province);
		// The popup is closed only if it still exists and is showing.
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
		activity.requestMonthly();
	}
}
