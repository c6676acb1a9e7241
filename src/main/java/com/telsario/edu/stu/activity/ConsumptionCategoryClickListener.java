/*
 * Marks the tapped year as the only selected one, stores its text in currentYear and gives the
 * list back to the year adapter so the highlight is redrawn.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.FlagText;

import java.util.List;

class ConsumptionCategoryClickListener implements AdapterView.OnItemClickListener {

    final ConsumptionActivity activity;

    ConsumptionCategoryClickListener(ConsumptionActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        if(activity.yearItems != null) {
            // Clearing every flag first leaves exactly one year flagged after each tap.
            for(FlagText txt : (List<FlagText>) activity.yearItems) {
                txt.setFlag(false);
            }
            // Kept as text; ConsumptionPageClickListener later parses it with Integer.parseInt.
            activity.currentYear = ((FlagText) activity.yearItems.get(position)).getText();
            ((FlagText) activity.yearItems.get(position)).setFlag(true);
            activity.yearAdapter.setItems(activity.yearItems);
        }
    }
}
