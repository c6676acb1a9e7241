/*
 * Handles the server's answer to a password change: only result "1" counts as success, which saves
 * the new password into the stored account and closes the screen; any other result shows the
 * server's message and leaves the screen open.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.db.DbManager;
import com.telsario.edu.stu.net.request.PasswordChangeListener;
import com.telsario.edu.stu.util.CommonUtils;

class ChangePasswordCallback implements PasswordChangeListener {
	final ChangePWActivity activity;
	final String password;

	ChangePasswordCallback(ChangePWActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void onPasswordChanged(String result, String message, boolean isNetworkErr) {
		if (!"1".equals(result)) {
			CommonUtils.showToast(activity.mContext, message);
		} else {
			// The account is read again from the local database so only its password changes
			// before it is saved.
			UserAccount user = DbManager.getInstance().getUser();
			user.setPwd(password);
			BaseApplication.setUserAccount(user);//保存账户信息
			CommonUtils.showToast(activity.mContext, "密码修改成功");
			activity.finish();
		}
	}
}
