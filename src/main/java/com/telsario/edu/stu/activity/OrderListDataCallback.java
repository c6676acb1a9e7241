package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.OrderListResult;
import com.telsario.edu.stu.network.api.OrderListCallback;

class OrderListDataCallback implements OrderListCallback
{

    OrderListDataCallback(GetOrderListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onOrderListLoaded(OrderListResult result, boolean flag)
    {
        activity.loading = false;
        if(result != null && "1".equals(result.getResult().getStatus()) && !flag)
        {
            if("".equals(result.getMonthTotal()))
                activity.totalText.setText("\u672C\u6708\u5171\u5145\u503C0\u9B54\u8C46");
            else
                activity.totalText.setText((new StringBuilder("\u672C\u6708\u5171\u5145\u503C")).append(result.getMonthTotal()).append("\u9B54\u8C46").toString());
            if(result.getOrders() != null)
            {
                if(result.getPage() == 1)
                    activity.orderData = result;
                else
                    activity.orderData.append(result);
                activity.pageIndex = result.getPage();
                if(result.getPage() >= result.getPageCount())
                {
                    if(activity.listView.getFooterViewsCount() > 0)
                        activity.listView.removeFooterView(activity.footerView);
                } else
                if(activity.listView.getFooterViewsCount() <= 0)
                    activity.listView.addFooterView(activity.footerView);
                activity.orderAdapter.setItems(activity.orderData.getOrders());
            }
        } else
        if(activity.listView.getFooterViewsCount() > 0)
            activity.listView.removeFooterView(activity.footerView);
    }

    final GetOrderListActivity activity;
}
