/*
 * Receives the order-creation result in MmPayActivity and re-enables the submit button first. A
 * null attachment or a true success flag goes to handlePayError. A blank order id toasts and
 * dismisses the pay dialog. Otherwise the id is stored and an OrderQueryTask starts with it and
 * the selected product code.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.Attachment;
import com.telsario.edu.stu.billing.OrderQueryTask;
import com.telsario.edu.stu.network.api.OnOrderAddListener;
import com.telsario.edu.stu.util.CommonUtils;

class PayOrderCallback implements OnOrderAddListener {
    final MmPayActivity activity;

    PayOrderCallback(MmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderAdded(Attachment attachment, String memo, boolean success) {
        activity.submitButton.setEnabled(true);
        if (attachment == null || success) {
            activity.handlePayError(null, null);
        } else {
            if (attachment.orderId.trim().equals("")) {
                CommonUtils.showToast(activity, "生成订单失败！");
                activity.payDialog.dismiss();
            } else {
                // Any exception from starting the task is printed and routed to handlePayError.
                try {
                    activity.orderId = attachment.orderId;
                    new OrderQueryTask(activity).execute(activity.orderId, activity.selectedProductCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.handlePayError(null, null);
                }
            }
        }
    }
}
