/*
 * Handles the result of a direct question submission from the ask-to-teacher screen. On status "1"
 * it deducts selectedPriceId from the balance, saves the account, broadcasts BEAN_RECEIVER_ACTION,
 * plays a sound, and closes the popup and the activity. Otherwise it shows the returned data.
 */
package com.telsario.edu.stu.activity;

import android.content.Intent;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.network.api.HomeworkSubmitCallback;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.SoundPlayer;

class AskToTchSubmitCallback implements HomeworkSubmitCallback{
	final IAskToTchActivity activity;
	
	AskToTchSubmitCallback(IAskToTchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSubmitResult(String data, String status, boolean isFromCache) {
		CommonUtils.dismissLoading();
		if (status.equals("1")) {
			// The balance is a string that is parsed, reduced and stored back. For example, "30"
			// with a selectedPriceId of 5 becomes "25".
			activity.currentUser.setMoney(String.valueOf(Integer.parseInt(activity.currentUser.getMoney()) - activity.selectedPriceId));
			BaseApplication.setUserAccount(activity.currentUser);
			activity.sendBroadcast(new Intent("com.telsario.edu.stu.BEAN_RECEIVER_ACTION"));
			SoundPlayer.getInstance().playSound(activity.mActivity, R.raw.request);
			activity.popupWindow.dismiss();
			activity.finish();
		}
		else {
			CommonUtils.showToast(activity.mContext, data);
		}
	};
}
