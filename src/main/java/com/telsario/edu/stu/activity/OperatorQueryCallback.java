/*
 * Fills the SMS recharge list with the options offered for the user's carrier, or closes the
 * screen when there are none. Items are appended to the activity's rechargeItems, and the adapter
 * is given the whole list.
 */
package com.telsario.edu.stu.activity;

import android.widget.Toast;

import com.telsario.edu.stu.network.api.SmsOrderCallback;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.List;

class OperatorQueryCallback implements SmsOrderCallback {
    final SMSActivity activity;

    OperatorQueryCallback(SMSActivity sMSActivity) {
        this.activity = sMSActivity;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onSmsOrders(List orders, boolean hasError) {
        CommonUtils.dismissLoading();
        // An empty list and an error are treated alike. An operatorType of "0", "1" or "2" picks a
        // carrier name for the "not supported" toast, any other value keeps the generic wording,
        // and the activity finishes.
        if (orders.size() == 0 || hasError) {
            String operatorName = "该运营商";
            if (this.activity.operatorType.equals("0")) {
                operatorName = "移动";
            } else if (this.activity.operatorType.equals("1")) {
                operatorName = "联通";
            } else if (this.activity.operatorType.equals("2")) {
                operatorName = "电信";
            }
            Toast.makeText(this.activity, "抱歉，暂不支持" + operatorName + "用户", Toast.LENGTH_SHORT).show();
            this.activity.finish();
            return;
        }
        // addAll appends, so a second call would add to the items already shown.
        this.activity.rechargeItems.addAll(orders);
        this.activity.adapter.setItems(this.activity.rechargeItems);
    }
}
