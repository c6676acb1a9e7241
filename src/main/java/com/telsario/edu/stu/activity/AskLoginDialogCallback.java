/*
 * Handles the login dialog's result: 2 closes the asking screen, 0 takes in the user just logged
 * in, and any other value changes nothing.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.widget.LoginFinishListener;

class AskLoginDialogCallback implements LoginFinishListener {
	final IAskActivity activity;

	AskLoginDialogCallback(IAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginResult(int result) {
		if (2 == result) {
			activity.finish();
		} else if (result == 0) {
			activity.currentUser = BaseApplication.getUserAccount();
		}
	}
}
