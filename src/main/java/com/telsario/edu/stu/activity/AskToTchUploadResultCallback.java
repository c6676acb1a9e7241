/*
 * Finishes the upload-then-submit path on the ask-to-teacher screen and reaches the activity
 * through the upload callback. On status "1" it deducts selectedPriceId from the balance, saves
 * the account, broadcasts BEAN_RECEIVER_ACTION, plays a sound, and closes the popup and the
 * activity.
 */
package com.telsario.edu.stu.activity;

import android.content.Intent;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.network.api.HomeworkSubmitCallback;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.SoundPlayer;

class AskToTchUploadResultCallback implements HomeworkSubmitCallback {
    final AskToTchUploadCallback upload;

    AskToTchUploadResultCallback(AskToTchUploadCallback upload) {
        this.upload = upload;
    }

    @Override
    public void onSubmitResult(String data, String status, boolean isFromCache) {
        CommonUtils.dismissLoading();
        // data is shown as a toast before the status is checked, so the returned text appears on
        // both success and failure.
        CommonUtils.showToast(upload.activity.mContext, data);
        if (status.equals("1")) {
            // For example, a stored balance of "20" with a selectedPriceId of 8 is written back as
            // "12".
            upload.activity.currentUser.setMoney(String.valueOf(Integer.parseInt(upload.activity.currentUser.getMoney()) - upload.activity.selectedPriceId));
            BaseApplication.setUserAccount(upload.activity.currentUser);
            upload.activity.sendBroadcast(new Intent("com.telsario.edu.stu.BEAN_RECEIVER_ACTION"));
            SoundPlayer.getInstance().playSound(upload.activity.mActivity, R.raw.request);
            upload.activity.popupWindow.dismiss();
            upload.activity.finish();
        }
    };
}
