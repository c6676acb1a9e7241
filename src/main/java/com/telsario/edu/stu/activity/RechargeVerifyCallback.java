/*
 * Handles one order-status reply after the recharge SMS. A confirmed order returns success=true to
 * the caller with RESULT_OK and closes the screen. Otherwise it re-queries the same order until
 * retryCount passes 5, then gives up with a failure toast.
 */
package com.telsario.edu.stu.activity;

import android.content.Intent;
import android.util.Log;
import android.app.Activity;

import com.telsario.edu.stu.network.api.OnOrderDetailListener;
import com.telsario.edu.stu.util.CommonUtils;

class RechargeVerifyCallback implements OnOrderDetailListener {
    final SMSActivity activity;
    final String orderId;

    RechargeVerifyCallback(SMSActivity sMSActivity, String str) {
        this.activity = sMSActivity;
        this.orderId = str;
    }

    @Override
    public void onOrderDetailResult(boolean state, boolean hasError) {
        if (state) {
            this.activity.progressDialog.dismiss();
            Intent data = new Intent();
            data.putExtra("success", true);
            this.activity.setResult(Activity.RESULT_OK, data);
            Log.e("TRACE", "服务器判断成功");
            CommonUtils.showToast(this.activity, "充值成功");
            this.activity.finish();
            return;
        }
        // If the dialog is still showing with status 0, retryCount jumps to 6 so the next
        // check ends the retries at once.
        if (this.activity.progressDialog.isShowing() && this.activity.progressDialog.status == 0) {
            this.activity.retryCount = 6;
        }
        // Each unconfirmed reply adds one to retryCount. Starting from 0, and if each query
        // answers here, that allows six re-queries (counts 0 to 5) before the seventh reply ends
        // the loop.
        if (this.activity.retryCount <= 5) {
            this.activity.retryCount++;
            this.activity.queryOrder(this.orderId);
        } else {
            this.activity.progressDialog.dismiss();
            this.activity.showToast("充值失败，如有疑问请联系客服");
            Log.e("TRACE", "最终失败");
        }
        // Logged on both the retry path and the give-up path.
        Log.e("TRACE", "服务器判断充值失败" + this.activity.retryCount);
    }
}
