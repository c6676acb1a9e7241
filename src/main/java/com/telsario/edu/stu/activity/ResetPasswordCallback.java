/*
 * Handles a password-reset reply, taking the new password at construction because the reply does
 * not carry it.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.db.DbManager;
import com.telsario.edu.stu.network.api.PasswordResetCallback;
import com.telsario.edu.stu.util.CommonUtils;

class ResetPasswordCallback implements PasswordResetCallback {
	final ResetPWActivity activity;
	final String password;
	
	ResetPasswordCallback(ResetPWActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}
	
	@Override
	public void onPasswordReset(String result, String message, boolean isNetworkErr) {
		CommonUtils.dismissLoading();
		// Any result other than "1" shows the server's message and keeps the screen open.
		if(!result.equals("1")){
			CommonUtils.showToast(activity.mContext, message);
        }else{
        	// On success the locally stored user gets the new password and is saved as the current
        	// account; getUser must return a stored user here.
        	UserAccount user = DbManager.getInstance().getUser();
        	user.setPwd(password);
        	BaseApplication.setUserAccount(user);//保存账户信息
        	CommonUtils.showToast(activity.mContext, "密码已成功重置");
    		activity.finish();
        }
	}
}
