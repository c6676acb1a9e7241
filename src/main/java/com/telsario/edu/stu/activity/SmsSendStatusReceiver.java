/*
 * Receives the sent-status broadcast for the recharge SMS. A successful send schedules
 * SmsPollRunnable to check the order after a delay. A failed send closes the progress dialog and
 * asks the user to retry or pick another method.
 */
package com.telsario.edu.stu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.app.Activity;

import com.telsario.edu.stu.util.CommonUtils;

class SmsSendStatusReceiver extends BroadcastReceiver {
    final SMSActivity activity;

    SmsSendStatusReceiver(SMSActivity sMSActivity) {
        this.activity = sMSActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("TRACE", "短信发送状态send");
        Log.e("TRACE", "getResultCode()=" + getResultCode());
        Log.e("TRACE", "Activity.RESULT_OK=-1");
        Log.e("TRACE", "intent.getAction()=" + intent.getAction());
        // Broadcasts with any other action are logged and ignored.
        if ("HZPZ_SEND_SMS_ACTION".equals(intent.getAction())) {
            // The order is checked after 5000 ms rather than at once.
            if (getResultCode() == Activity.RESULT_OK) {
                // The new Handler binds to the looper of the thread running onReceive.
                new Handler().postDelayed(new SmsPollRunnable(this), 5000);
            } else {
                this.activity.progressDialog.dismiss();
                CommonUtils.showToast(context, "短信发送失败，稍后请重试或选用其它充值方式！");
            }
        }
    }
}
