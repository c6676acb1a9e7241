/*
 * Selects a recharge option. It copies the tapped item's amount, title, name and description into
 * SMSActivity and its remaining fields into the shared AppConfig singleton, then marks only that
 * item selected and redraws the list. Order submission later reads title and productName from
 * here, so the last tap wins.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.AppConfig;
import com.telsario.edu.stu.data.RechargeItem;

class SmsItemClickListener implements AdapterView.OnItemClickListener {
    final SMSActivity activity;

    SmsItemClickListener(SMSActivity sMSActivity) {
        this.activity = sMSActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // price must be an integer string, or parseInt throws NumberFormatException. It is
        // multiplied by 100, so "5" becomes "500".
        activity.amount = String.valueOf(Integer.parseInt(((RechargeItem) activity.rechargeItems.get(position)).price) * 100);
        activity.title = ((RechargeItem) activity.rechargeItems.get(position)).title;
        activity.productName = ((RechargeItem) activity.rechargeItems.get(position)).name;
        activity.description = ((RechargeItem) activity.rechargeItems.get(position)).description;
        // These writes go to the app-wide AppConfig instance, so any code reading it sees the last
        // selected item.
        AppConfig.getInstance().subtitle = ((RechargeItem) activity.rechargeItems.get(position)).subtitle;
        AppConfig.getInstance().values = ((RechargeItem) activity.rechargeItems.get(position)).values;
        AppConfig.getInstance().keys = ((RechargeItem) activity.rechargeItems.get(position)).keys;
        AppConfig.getInstance().code = ((RechargeItem) activity.rechargeItems.get(position)).code;
        AppConfig.getInstance().message = ((RechargeItem) activity.rechargeItems.get(position)).message;
        AppConfig.getInstance().extra = ((RechargeItem) activity.rechargeItems.get(position)).extra;
        // Exactly one item ends selected, and flags from an earlier tap are cleared.
        for (int idx = 0; idx < activity.rechargeItems.size(); idx++) {
            if (idx != position) {
                ((RechargeItem) activity.rechargeItems.get(idx)).selected = false;
            } else {
                ((RechargeItem) activity.rechargeItems.get(idx)).selected = true;
            }
        }
        activity.adapter.setItems(activity.rechargeItems);
    }
}
