/*
 * Completes the upload-then-submit path of the ask screen and reaches the activity through the
 * upload callback that created it. On status "1" it charges the price to the stored balance, saves
 * the account, broadcasts BEAN_RECEIVER_ACTION, plays a sound, shows a confirmation, and closes
 * the popup and the activity.
 */
package com.telsario.edu.stu.activity;

import android.content.Intent;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.network.api.HomeworkSubmitCallback;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.SoundPlayer;

class AskActivityUploadSubmitCallback implements HomeworkSubmitCallback{
	final AskActivityUploadCallback upload;
	
	AskActivityUploadSubmitCallback(AskActivityUploadCallback upload){
		this.upload = upload;
	}
	
	@Override
	public void onSubmitResult(String data, String status, boolean isFromCache) {
		// The loader is dismissed in every case. Unlike AskActivitySubmitCallback, a status other
		// than "1" shows no message.
		CommonUtils.dismissLoading();
		if (status.equals("1")) {
			upload.activity.currentUser.setMoney(String.valueOf(Integer.parseInt(upload.activity.currentUser.getMoney()) - upload.activity.price));
			BaseApplication.setUserAccount(upload.activity.currentUser);
			upload.activity.sendBroadcast(new Intent("com.telsario.edu.stu.BEAN_RECEIVER_ACTION"));
			SoundPlayer.getInstance().playSound(upload.activity.mActivity, R.raw.request);
			CommonUtils.showToast(upload.activity.mContext, "您的提问已发送给上百位老师，将在20分钟内被解答");
			upload.activity.popupWindow.dismiss();
			upload.activity.finish();
		}
	}
}
