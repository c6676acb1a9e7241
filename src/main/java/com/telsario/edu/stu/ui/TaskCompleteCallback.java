/*
 * Handles the result of an opened task: errors are only logged, and success shows a toast with the
 * earned count and broadcasts an intent.
 */
package com.telsario.edu.stu.ui;

import android.content.Intent;
import android.util.Log;

import com.telsario.edu.stu.util.CommonUtils;
import com.adtask.util.TaskResultListener;

class TaskCompleteCallback implements TaskResultListener {

	final TaskItemClickListener outer;

	TaskCompleteCallback(TaskItemClickListener taskitemclicklistener) {
		outer = taskitemclicklistener;
	}

	public void onError(String s) {
		Log.v("BD", "arg0 = " + s);
	}

	public void onSuccess(String arg0, String arg1, int coins) {
		// With coins 5 the toast reads "+5" followed by the label.
		CommonUtils.showToast(outer.outer.activity, "+" + coins + "魔豆");
		outer.outer.activity.sendBroadcast(new Intent(
				"com.telsario.edu.stu.activity.DOTASKSUCCESS"));
	}
}
