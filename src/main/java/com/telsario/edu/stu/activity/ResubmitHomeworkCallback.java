/*
 * Completes a homework submission. On status "1" it charges activity.price to the user's money,
 * saves the account, broadcasts BEAN_RECEIVER_ACTION, plays the submit sound, shows a toast and
 * closes the popup and the activity. Any other status shows the server text and leaves the screen
 * open.
 */
package com.telsario.edu.stu.activity;

import android.content.Intent;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.network.api.HomeworkSubmitCallback;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.SoundPlayer;

class ResubmitHomeworkCallback implements HomeworkSubmitCallback {

	final ICheckActivity activity;

	ResubmitHomeworkCallback(ICheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubmitResult(String txt, String status, boolean error) {
		CommonUtils.dismissLoading();
		if (status.equals("1")) {
			// Money is held as a string, so it is parsed, reduced and written back; for example
			// "100" with price 20 becomes "80".
			activity.user.setMoney(String.valueOf(Integer.parseInt(activity.user.getMoney())
					- activity.price));
			BaseApplication.setUserAccount(activity.user);
			activity.sendBroadcast(new Intent("com.telsario.edu.stu.BEAN_RECEIVER_ACTION"));
			SoundPlayer.getInstance().playSound(activity.mActivity, R.raw.homework_submit);
			CommonUtils.showToast(activity.mContext, "您的作业已发送给上百位老师，将在30分钟内被检查");
			activity.popupWindow.dismiss();
			activity.finish();
		} else {
			CommonUtils.showToast(activity.mContext, txt);
		}
	}
}
