package com.telsario.edu.stu.activity;

import android.content.Intent;

import com.adtask.util.TaskResultListener;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * The install task's outcome: the reward is shown and the other screens are told; an error is
 * shown as it came.
 */
class InstallCallback implements TaskResultListener {
	final TaskDetailActivity activity;

	InstallCallback(TaskDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows the reward as a toast, then broadcasts DOTASKSUCCESS so any receiver registered for
	 * that action learns the task is done.
	 */
	@Override
	public void onSuccess(String taskId, String name, int coins) {
		CommonUtils.showToast(activity, "+" + coins + "魔豆");
		activity.sendBroadcast(new Intent("com.telsario.edu.stu.activity.DOTASKSUCCESS"));
	}

	/**
	 * The message is shown as it came, with no fallback text.
	 */
	@Override
	public void onError(String message) {
		CommonUtils.showToast(activity, message);
	}
}
