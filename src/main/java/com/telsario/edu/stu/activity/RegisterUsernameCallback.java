/*
 * Receives a generated username: on result "1" it stores it as the login name and shows it in the
 * username field, otherwise it shows a failure toast.
 */
package com.telsario.edu.stu.activity;


import com.telsario.edu.stu.network.api.UsernameCallback;
import com.telsario.edu.stu.util.CommonUtils;

class RegisterUsernameCallback implements UsernameCallback {
	final RegistrActivity activity;
	
	RegisterUsernameCallback(RegistrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUsernameGenerated(String result, String username, boolean isNetworkErr) {
		if("1".equals(result)){
			 activity.loginName=username;
			 activity.userNameEdit.setText(activity.loginName);
		}else{
			CommonUtils.showToast(activity.mActivity, "生成用户名失败");
		}
	}
}
