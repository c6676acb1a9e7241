/*
 * Completes registration on result "1". It saves the login name to preferences, marks the account
 * as auto-login and logged in, and stores it app-wide. It then sets the chat user id, opens
 * AddInfoActivity, stops the countdown and closes the screen.
 */
package com.telsario.edu.stu.activity;

import android.content.SharedPreferences;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.RegisterCallback;
import com.telsario.edu.stu.util.CommonUtils;
import com.adtask.util.ChatUserSession;

class RegisterResultCallback implements RegisterCallback {
	final RegistrActivity activity;
	
	RegisterResultCallback(RegistrActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRegister(UserAccount account, String result, String message, boolean isNetworkErr) {
		CommonUtils.dismissLoading();
		// A null account shows the server's message; a non-null account with any other result only
		// dismisses the loader.
		if(account!=null){
	    	 if(result.equals("1")){
		    	 SharedPreferences.Editor editor = activity.preferences.edit();
				 editor.putString("loginname", activity.loginName);
				 editor.commit();
				 account.setAutoLogin("1");//自动登录
				 account.setLoginState("1");//系统设置为：已登录
				 BaseApplication.setUserAccount(account);//保存账户信息
				 
				 // Reads the id back from BaseApplication, so setUserAccount must run before this
				 // line.
				 ChatUserSession.setUserId(BaseApplication.getUserAccount().getUserId());
				 
				 activity.setUserIdForWall();
				 AddInfoActivity.launch(activity.mActivity, activity.addInfoExtra);
				 // Removes the countdown before finish, so timerTask stops reposting itself every
				 // second.
				 activity.timerHandler.removeCallbacks(activity.timerTask);
				 CommonUtils.showToast(activity, "注册成功！");
				 activity.finish();
	    	 }
    	 }else{
    		 CommonUtils.showToast(activity.mContext, message);
    	 }
	}
}
