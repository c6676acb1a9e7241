/*
 * Handles a month tap in the popup: it sets the query date from currentYear and that month, loads
 * that month's bills and closes the popup.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.FlagText;

class ConsumptionPageClickListener implements AdapterView.OnItemClickListener {
    final ConsumptionActivity activity;

    ConsumptionPageClickListener(ConsumptionActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(activity.monthItems != null) {
            activity.currentMonth = ((FlagText) activity.monthItems.get(position)).getText();
            // Drops the label's last character so that only the number is left; if the rest of the
            // label or currentYear is not numeric, parseInt throws.
            activity.currentMonth = activity.currentMonth.substring(0, activity.currentMonth.length() - 1);
            activity.setDate(Integer.parseInt(activity.currentYear), Integer.parseInt(activity.currentMonth));
            activity.loadBills(activity.queryMonth, activity.page);
            activity.dismissPopup();
        }
    }
  }
