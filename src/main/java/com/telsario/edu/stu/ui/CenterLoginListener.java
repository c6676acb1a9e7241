package com.telsario.edu.stu.ui;

import com.telsario.edu.stu.widget.LoginFinishListener;

/**
 * Shows the user once the login dialog has logged in.
 */
class CenterLoginListener implements LoginFinishListener {
	final PersonalCenterFragment fragment;

	CenterLoginListener(PersonalCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoginResult(int result) {
		// 0 is a successful login. isAdded keeps the views of a detached fragment from being
		// touched.
		if (result == 0 && fragment.isAdded()) {
			fragment.showUser();
		}
	}
}
