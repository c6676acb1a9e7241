/*
 * Receives purchase SDK events for MmPayActivity. A finished billing with code 102 and a non-null
 * result broadcasts the action PayResultReceiver handles. Any other billing outcome re-enables
 * submit, dismisses the pay dialog and toasts. Init code 100 dismisses the init dialog and any
 * other code closes the activity; query and unsubscribe events do nothing.
 */
package com.telsario.edu.stu.activity;

import android.content.Intent;
import android.util.Log;

import java.util.HashMap;

import com.telsario.edu.stu.util.CommonUtils;

import mm.purchasesdk.OnPurchaseListener;

class PaySdkCallback implements OnPurchaseListener {
    final MmPayActivity activity;

    PaySdkCallback(MmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingFinish(int code, HashMap result) {
        Log.i("TAG", result + "###" + result);
        if (code == 102&&result!=null) {
            Intent intent = new Intent("HZPZ_SEND_WOPLUS_ACTION");
            activity.sendBroadcast(intent);
        } else {
            activity.submitButton.setEnabled(true);
            activity.payDialog.dismiss();
            CommonUtils.showToast(activity, "支付失败，稍后请重试或选用其它充值方式！");
        }
    }

    @Override
    public void onQueryFinish(int code, HashMap result) {
    }

    @Override
    public void onInitFinish(int code) {
        if (code == 100) {
            activity.initDialog.dismiss();
        } else {
            activity.finish();
            CommonUtils.showToast(activity, "支付组件初始化失败，稍后请重试或选用其它充值方式！");
        }
    }

    @Override
    public void onUnsubscribeFinish(int code) {

    }
}
