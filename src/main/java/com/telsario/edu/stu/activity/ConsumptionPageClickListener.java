package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.FlagText;

/**
 * Applies the chosen page entry, reloads bills and closes the popup.
 */
class ConsumptionPageClickListener implements AdapterView.OnItemClickListener {
    final ConsumptionActivity activity;

    ConsumptionPageClickListener(ConsumptionActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(activity.pages != null) {
            activity.pageText = ((FlagText) activity.pages.get(position)).getText();
            // Drops the last character, a unit suffix, before parsing. For example "12X" becomes
            // "12"; empty text would throw here.
            activity.pageText = activity.pageText.substring(0, activity.pageText.length() - 1);
            // Both values must parse as integers, or NumberFormatException ends the handler before
            // loading.
            activity.setDate(Integer.parseInt(activity.categoryId), Integer.parseInt(activity.pageText));
            activity.loadBills(activity.monthKey, activity.page);
            activity.dismissPopup();
        }
    }
  }
