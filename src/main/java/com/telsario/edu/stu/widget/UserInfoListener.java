/*
 * After QQ or Weibo authorization, receives the user's profile from Frontia and submits a
 * third-party registration. The request carries the login type, the access token saved on the
 * dialog, the profile id, name and avatar URL, and the verification code and mobile.
 * ThirdPartyLoginHandler receives the result together with the profile. Failure is only logged.
 */
package com.telsario.edu.stu.widget;

import android.util.Log;

import com.baidu.frontia.FrontiaUser.FrontiaUserDetail;
import com.baidu.frontia.api.FrontiaAuthorizationListener;
import com.telsario.edu.stu.network.api.ThirdPartyRegisterApi;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * @页面说明 <br/>
 *     获取第三方用户信息后提交注册
 */
class UserInfoListener implements FrontiaAuthorizationListener.UserInfoListener {
	
	final LoginDialog owner;
	
	final String loginName;
	
	final String verifyCode;
	
	/**
	 * Empty when the server reported a bound phone and no binding dialog was shown.
	 */
	final String mobile;
	
	UserInfoListener(LoginDialog owner,String loginName,String verifyCode,String mobile) {
		this.owner = owner;
		this.loginName = loginName;
		this.verifyCode = verifyCode;
		this.mobile = mobile;
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		Log.v("", "errCode:" + errCode + ", errMsg:" + errMsg);
	}

	@Override
	public void onSuccess(FrontiaUserDetail userDetails) {

		ThirdPartyRegisterApi api = new ThirdPartyRegisterApi();

		api.register("", loginName, owner.accessToken, userDetails.getId(),
				userDetails.getName(), userDetails.getHeadUrl(),
				verifyCode, mobile, new ThirdPartyLoginHandler(this, userDetails),
				CommonUtils.isNetworkAvailable(owner.activity));
	}
}
