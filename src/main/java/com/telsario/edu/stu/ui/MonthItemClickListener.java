/*
 * Handles a month click in CalendarFragment's popup. It turns the month text and selectedYear into
 * yearMonth, requests that month and closes the popup.
 */
package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.FlagText;

class MonthItemClickListener implements AdapterView.OnItemClickListener {

	final CalendarFragment fragment;

	MonthItemClickListener(CalendarFragment activityfragment) {
		fragment = activityfragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long row) {
		if (fragment.months != null) {
			fragment.selectedMonth = ((FlagText) fragment.months.get(position))
					.getText();
			// drop the trailing month suffix character
			fragment.selectedMonth = fragment.selectedMonth.substring(0,
					fragment.selectedMonth.length() - 1);
			// selectedYear is set by fillYears during initViews, so it holds a number before any
			// month can be clicked.
			fragment.formatYearMonth(Integer.parseInt(fragment.selectedYear),
					Integer.parseInt(fragment.selectedMonth));
			// The request uses the fragment's current page value.
			fragment.loadMonthData(fragment.yearMonth, fragment.page);
			fragment.dismissPopup();
		}
	}
}
