/*
 * Returns the tapped hot city to the calling screen: the item at the tapped position goes back as
 * the "city" extra with RESULT_OK, and the picker closes.
 */
package com.telsario.edu.stu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.app.Activity;

import com.telsario.edu.stu.data.SortableItem;

class CityPickClickListener implements AdapterView.OnItemClickListener {
    final ChangeCityActivity activity;

    CityPickClickListener(ChangeCityActivity changeCityActivity) {
        this.activity = changeCityActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no hot-city list loaded a tap does nothing. The position indexes hotCities
        // directly, so it must match that list's order.
        if (this.activity.hotCities != null) {
            SortableItem cityItem = (SortableItem) this.activity.hotCities.get(position);
            Intent i = new Intent();
            i.putExtra("city", cityItem);
            this.activity.setResult(Activity.RESULT_OK, i);
            this.activity.finish();
        }
    }
}
