/*
 * Applies the tapped value as a query filter. It drops the last character of the value text,
 * parses what is left together with the selected tab id as integers, then reloads the orders and
 * refreshes the screen.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.FlagText;

class OrderListQueryClickListener implements AdapterView.OnItemClickListener
{

    OrderListQueryClickListener(GetOrderListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if(activity.valueItems != null)
        {
            // The text must have at least one character. For example, "50" followed by a
            // one-character unit becomes "50".
            activity.selectedValue = ((FlagText)activity.valueItems.get(i)).getText();
            // drop the trailing unit character before parsing
            activity.selectedValue = activity.selectedValue.substring(0, -1 + activity.selectedValue.length());
            // selectedId is the text of the tab chosen through OrderListSelectListener. It must be
            // numeric, or parseInt throws.
            activity.loadOrders(Integer.parseInt(activity.selectedId), Integer.parseInt(activity.selectedValue));
            // The order matters: the filter is set by loadOrders before loadPage fetches with the
            // current query date and page index.
            activity.loadPage(activity.queryDate, activity.pageIndex);
            activity.refresh();
        }
    }

    final GetOrderListActivity activity;
}
