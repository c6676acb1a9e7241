/*
 * Handles the result of submitting a question from the ask screen. On status "1" it takes the
 * price from the user's balance, stores the account, broadcasts BEAN_RECEIVER_ACTION, plays a
 * sound, shows a fixed confirmation, and closes the popup and the activity. Any other status shows
 * the returned data as a toast.
 */
package com.telsario.edu.stu.activity;

import android.content.Intent;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.network.api.HomeworkSubmitCallback;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.SoundPlayer;

class AskActivitySubmitCallback implements HomeworkSubmitCallback {
	final IAskActivity activity;
	
	AskActivitySubmitCallback(IAskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSubmitResult(String data, String status, boolean isFromCache) {
		CommonUtils.dismissLoading();
		if (status.equals("1")) {
			// The balance is held as a string, so it is parsed, reduced by price and stored back.
			// For example, "50" with a price of 10 becomes "40".
			activity.currentUser.setMoney(String.valueOf(Integer.parseInt(activity.currentUser.getMoney()) - activity.price));
			BaseApplication.setUserAccount(activity.currentUser);
			activity.sendBroadcast(new Intent("com.telsario.edu.stu.BEAN_RECEIVER_ACTION"));
			SoundPlayer.getInstance().playSound(activity.mActivity, R.raw.request);
			CommonUtils.showToast(activity.mContext, "您的提问已发送给上百位老师，将在20分钟内被解答");
			activity.popupWindow.dismiss();
			activity.finish();
		}
		else {
			CommonUtils.showToast(activity.mContext, data);
		}
	}
}
