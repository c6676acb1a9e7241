/*
 * Selects one entry in MmPayActivity's payment list. The clicked item's iconUrl and title become
 * the selected product code and title. Its selected flag is set and every other item's is cleared,
 * then the list is handed back to the adapter to redraw.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.ExpandableItem;

class PayItemClickListener implements AdapterView.OnItemClickListener {
    final MmPayActivity activity;

    PayItemClickListener(MmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedProductCode = ((ExpandableItem) activity.payItems.get(position)).iconUrl;
        activity.selectedTitle = ((ExpandableItem) activity.payItems.get(position)).title;
        for (int i = 0; i < activity.payItems.size(); i++) {
            if (i != position) {
                ((ExpandableItem) activity.payItems.get(i)).selected = false;
            } else {
                ((ExpandableItem) activity.payItems.get(i)).selected = true;
            }
        }
        activity.payAdapter.setItems(activity.payItems);
    }
}
