/*
 * Handles a year click in CalendarFragment's popup. It moves the selected flag to the clicked
 * year, stores its text in selectedYear and refreshes the year list. No data is loaded until a
 * month is clicked.
 */
package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.FlagText;

import java.util.Iterator;

class YearItemClickListener implements AdapterView.OnItemClickListener {

	final CalendarFragment fragment;

	YearItemClickListener(CalendarFragment activityfragment) {
		fragment = activityfragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long row) {
		if (fragment.years != null) {
			// Every flag is cleared first so that exactly one year stays flagged after this click.
			for (Iterator iterator = fragment.years.iterator(); iterator
					.hasNext();) {
				FlagText text = (FlagText) iterator.next();
				text.setFlag(false);
			}

			fragment.selectedYear = ((FlagText) fragment.years.get(position))
					.getText();
			((FlagText) fragment.years.get(position)).setFlag(true);
			fragment.yearAdapter.setItems(fragment.years);
		}
	}
}
