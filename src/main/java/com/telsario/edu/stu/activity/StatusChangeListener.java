/*
 * Reacts to a login result. Status 2 finishes the activity, status 0 reloads the user account from
 * BaseApplication, and any other value is ignored.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.widget.LoginFinishListener;

/**
 * 登录状态改变
 */
class StatusChangeListener implements LoginFinishListener {

	final ICheckActivity activity;

	StatusChangeListener(ICheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginResult(int status) {
		if (2 == status) {
			activity.finish();
		} else if (status == 0) {
			activity.user = BaseApplication.getUserAccount();
		}
	}
}
