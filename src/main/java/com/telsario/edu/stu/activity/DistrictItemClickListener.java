/*
 * Opens the school screen for the district item that was tapped, passing that item's id.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.SortableItem;

class DistrictItemClickListener implements AdapterView.OnItemClickListener
{

    DistrictItemClickListener(DistrictActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Positions past the item count are ignored. A tap on the footer row gives such a
        // position, and so does any tap before the section has loaded.
        if(activity.section != null && i < activity.section.getItems().size())
        {
            SortableItem s = (SortableItem)activity.section.getItems().get(i);
            SchoolActivity.start(activity, s.getId());
        }
    }

    final DistrictActivity activity;
}
