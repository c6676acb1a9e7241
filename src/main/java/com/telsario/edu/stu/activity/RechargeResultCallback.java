/*
 * Handles the server's verdict on a recharge for one orderId. Success closes the dialog, returns
 * RESULT_OK with success set to true and finishes the activity. Failure re-queries while
 * retryCount allows, then gives up with a toast.
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.telsario.edu.stu.network.api.OnOrderDetailListener;
import com.telsario.edu.stu.util.CommonUtils;

class RechargeResultCallback implements OnOrderDetailListener {
    final MmPayActivity activity;
    final String orderId;

    RechargeResultCallback(MmPayActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onOrderDetailResult(boolean success, boolean cached) {
        if (success) {
            activity.payDialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("success", true);
            activity.setResult(Activity.RESULT_OK, intent);
            Log.e("DAI", "服务器判断成功");
            CommonUtils.showToast(activity, "充值成功");
            activity.finish();
        } else {
            // A dialog still showing with status 0 forces retryCount to 6, so this failure ends
            // polling.
            if (activity.payDialog.isShowing() && activity.payDialog.status == 0) {
                activity.retryCount = 6;
            }

            // Starting from 0, failures at counts 0 through 5 each raise the count and query
            // again, six re-queries in all. The failure seen at 6 stops polling.
            if (activity.retryCount <= 5) {
                activity.retryCount += 1;
                activity.queryPayResult(orderId);
            } else {
                activity.payDialog.dismiss();
                activity.showToast("充值失败，如有疑问请联系客服");
                Log.e("DAI", "最终失败");
            }
            Log.e("DAI", "服务器判断充值失败" + activity.retryCount);
        }
    }
}
