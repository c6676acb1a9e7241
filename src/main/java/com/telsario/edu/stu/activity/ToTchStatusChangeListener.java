/*
 * Handles a login result. Status 2 finishes the activity, status 0 reloads userInfo from
 * BaseApplication, and any other status is ignored.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.widget.LoginFinishListener;

/**
 * 登录状态改变
 */
class ToTchStatusChangeListener implements LoginFinishListener {

	final ICheckToTchActivity activity;

	ToTchStatusChangeListener(ICheckToTchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginResult(int status) {
		if (2 == status) {
			activity.finish();
		} else if (status == 0) {
			activity.userInfo = BaseApplication.getUserAccount();
		}
	}
}
