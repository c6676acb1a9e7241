/*
 * Flags the tapped year in MonthRecordFragment's popup, stores its text in selectedYear, and gives
 * the list back to yearAdapter. No records load here; the year takes effect when
 * MonthClickListener handles a month tap.
 */
package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.telsario.edu.stu.data.FlagText;

import java.util.Iterator;

class YearClickListener implements OnItemClickListener {

    final MonthRecordFragment fragment;

    YearClickListener(MonthRecordFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.years != null) {
            // Every flag is cleared first, so exactly one year is flagged after the tap.
            Iterator it = fragment.years.iterator();
            while (it.hasNext()) {
                FlagText flagText = (FlagText) it.next();
                flagText.setFlag(false);
            }
            fragment.selectedYear = ((FlagText) fragment.years.get(position)).getText();
            ((FlagText) fragment.years.get(position)).setFlag(true);
            fragment.yearAdapter.setItems(fragment.years);
        }
    }

}
