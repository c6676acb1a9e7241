/*
 * Continues a recharge after the server creates an order: it stores the order code and sends the
 * recharge SMS, whose text ends with that code.
 */
package com.telsario.edu.stu.activity;


import com.telsario.edu.stu.data.Attachment;
import com.telsario.edu.stu.network.api.OnOrderAddListener;
import com.telsario.edu.stu.util.CommonUtils;

class OrderCreateCallback implements OnOrderAddListener {
    final SMSActivity activity;

    OrderCreateCallback(SMSActivity sMSActivity) {
        this.activity = sMSActivity;
    }

    @Override
    public void onOrderAdded(Attachment attachment, String resultCode, boolean hasError) {
        // Re-enabled on every path, undoing SmsSubmitClickListener's disable so the user can try
        // again.
        activity.payButton.setEnabled(true);
        if (attachment == null || hasError) {
            // A missing attachment or an error only hides the loading indicator, with no message.
            CommonUtils.dismissLoading();
            return;
        }
        // A blank order code counts as failure. A null orderId would throw here.
        if (attachment.orderId.trim().equals("")) {
            CommonUtils.showToast(activity, "生成订单失败！");
            activity.progressDialog.dismiss();
            return;
        }
        try {
            // orderCode is stored before sending because SmsPollRunnable later queries the order
            // by it.
            activity.orderCode = attachment.orderId;
            // The second argument is productName followed directly by the order id, so "ABC" and
            // "123" give "ABC123". Any exception from sending is printed and swallowed.
            activity.sendSms(activity.title, activity.productName + attachment.orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
