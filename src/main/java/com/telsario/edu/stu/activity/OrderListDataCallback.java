/*
 * Receives one page of recharge orders for the order list screen. It updates the monthly total
 * text and merges the page into the stored order data: the first page replaces it and later pages
 * are merged in. It then sets the page index, shows or removes the load-more footer, and refreshes
 * the adapter. A rejected or failed response removes the footer.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.TextQuestion;
import com.telsario.edu.stu.network.api.OrderListCallback;

class OrderListDataCallback implements OrderListCallback
{

    OrderListDataCallback(GetOrderListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onOrderListLoaded(TextQuestion result, boolean flag)
    {
        // Cleared first, so another load can start whatever the outcome.
        activity.loading = false;
        if(result != null && "1".equals(result.getOwner().getAccount()) && !flag)
        {
            // An empty total is shown with a fixed zero amount instead of leaving a gap between
            // the prefix and the suffix.
            if("".equals(result.getText()))
                activity.totalText.setText("\u672C\u6708\u5171\u5145\u503C0\u9B54\u8C46");
            else
                activity.totalText.setText((new StringBuilder("\u672C\u6708\u5171\u5145\u503C")).append(result.getText()).append("\u9B54\u8C46").toString());
            if(result.getAttachments() != null)
            {
                // Pages after the first merge into orderData, so a page 1 response must have set
                // it earlier.
                if(result.getLevel() == 1)
                    activity.orderData = result;
                else
                    activity.orderData.copyFrom(result);
                activity.pageIndex = result.getLevel();
                // Example: level 1 with mode 4 keeps the footer for more pages. Level 4 with mode
                // 4 removes it.
                if(result.getLevel() >= result.getMode())
                {
                    if(activity.listView.getFooterViewsCount() > 0)
                        activity.listView.removeFooterView(activity.footerView);
                } else
                if(activity.listView.getFooterViewsCount() <= 0)
                    activity.listView.addFooterView(activity.footerView);
                activity.orderAdapter.setItems(activity.orderData.getAttachments());
            }
        } else
        if(activity.listView.getFooterViewsCount() > 0)
            activity.listView.removeFooterView(activity.footerView);
    }

    final GetOrderListActivity activity;
}
