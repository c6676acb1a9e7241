package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.FlagText;

import java.util.Iterator;

/**
 * Keeps single selection in the order screen's tab list. A tap clears every item's flag, flags the
 * tapped one, stores its text as selectedId and gives the list back to the adapter to redraw.
 */
class OrderListSelectListener implements AdapterView.OnItemClickListener
{

    OrderListSelectListener(GetOrderListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if(activity.tabItems != null)
        {
            // All flags are cleared first, so exactly one item stays flagged after the tap.
            for(Iterator iterator = activity.tabItems.iterator(); iterator.hasNext(); ((FlagText)iterator.next()).setFlag(false));
            // This text is later parsed as an integer by OrderListQueryClickListener.
            activity.selectedId = ((FlagText)activity.tabItems.get(i)).getText();
            ((FlagText)activity.tabItems.get(i)).setFlag(true);
            activity.tabAdapter.setItems(activity.tabItems);
        }
    }

    final GetOrderListActivity activity;
}
