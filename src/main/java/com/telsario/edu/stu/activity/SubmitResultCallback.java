/*
 * Handles the homework submission reply. On code "1" it charges homeworkCost against the user's
 * money, publishes the updated user, broadcasts the BEAN_RECEIVER_ACTION intent, plays a sound,
 * and closes both the popup and the activity. Any other code only shows the server message.
 */
package com.telsario.edu.stu.activity;

import android.content.Intent;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.network.api.HomeworkSubmitCallback;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.SoundPlayer;
import com.telsario.edu.stu.R;

class SubmitResultCallback implements HomeworkSubmitCallback {
    final ICheckToTchActivity activity;

    SubmitResultCallback(ICheckToTchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitResult(String message, String code, boolean hasError) {
        CommonUtils.dismissLoading();
        if (code.equals("1")) {
            // Money is kept as a string, so it is parsed as an int, reduced and stored back; for
            // example, "100" with a cost of 80 becomes "20".
            this.activity.userInfo.setMoney(String.valueOf(Integer.parseInt(this.activity.userInfo.getMoney()) - this.activity.homeworkCost));
            BaseApplication.setUserAccount(this.activity.userInfo);
            this.activity.sendBroadcast(new Intent("com.telsario.edu.stu.BEAN_RECEIVER_ACTION"));
            SoundPlayer.getInstance().playSound(this.activity.mActivity, R.raw.sinaweibo);
            this.activity.popupWindow.dismiss();
            this.activity.finish();
            return;
        }
        CommonUtils.showToast(this.activity.mContext, message);
    }
}
