/*
 * Applies a month picked in MonthRecordFragment's popup. It builds queryMonth from that month and
 * selectedYear, loads records for it, and closes the popup.
 */
package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.telsario.edu.stu.data.FlagText;

class MonthClickListener implements OnItemClickListener {

    final MonthRecordFragment fragment;

    MonthClickListener(MonthRecordFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.months != null) {
            fragment.selectedMonth = ((FlagText) fragment.months.get(position)).getText();
            // Drops the last character, the "月" suffix that initMonths appends, so "3月" parses to
            // 3 and queryMonth becomes the year followed by "-03".
            fragment.selectedMonth = fragment.selectedMonth.substring(0,
                    fragment.selectedMonth.length() - 1);

            // selectedYear is the current year until another is tapped.
            fragment.setQueryMonth(Integer.parseInt(fragment.selectedYear),
                    Integer.parseInt(fragment.selectedMonth));
            // Passes fragment.page as it stands; RecordLoadHandler then sets page from the level
            // in the response.
            fragment.loadRecords(fragment.queryMonth, fragment.page);
            fragment.dismissPopup();
        }
    }

}
