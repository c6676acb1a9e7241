/*
 * Listens for the action that PaySdkCallback broadcasts after billing. An OK result code schedules
 * PayResultDelayTask five seconds later. Any other code dismisses the pay dialog and toasts a
 * failure.
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.telsario.edu.stu.util.CommonUtils;

class PayResultReceiver extends BroadcastReceiver {
    final MmPayActivity activity;

    PayResultReceiver(MmPayActivity activity) {
        this.activity = activity;
    }

    //当广播接收器接收到广播消息后，该函数被调用
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("HZPZ_SEND_WOPLUS_ACTION".equals(intent.getAction())) {
            if (getResultCode() == Activity.RESULT_OK) {
                // The Handler binds to the Looper of the thread running onReceive, so the delayed
                // task runs on that thread.
                Handler handler = new Handler();
                handler.postDelayed(new PayResultDelayTask(this), 5000);
            } else {
                activity.payDialog.dismiss();
                CommonUtils.showToast(context, "移动话费支付失败，稍后请重试或选用其它充值方式！");
            }
        }
    }
}
