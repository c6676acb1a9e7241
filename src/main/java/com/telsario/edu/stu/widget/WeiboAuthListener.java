/*
 * Frontia authorization callback for Sina Weibo. Cancel and failure are only logged. On success
 * the user becomes Frontia's current account and its access token is kept on the dialog for the
 * later registration. Loading is shown, and the server is asked to log in with the Weibo user id
 * under type "weibo"; WeiboLoginCallback handles the reply.
 */
package com.telsario.edu.stu.widget;

import android.util.Log;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.FrontiaUser;
import com.baidu.frontia.api.FrontiaAuthorizationListener.AuthorizationListener;
import com.telsario.edu.stu.network.api.ThirdPartyLoginApi;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * @页面说明 <br/>
 *    新浪微博授权结果的回调接口
 */
class WeiboAuthListener implements AuthorizationListener {

	final LoginDialog dialog;

	WeiboAuthListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCancel() {
		
		Log.v("", "cancel");
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		Log.v("", "errCode:" + errCode + ", errMsg:" + errMsg);
	}

	@Override
	public void onSuccess(FrontiaUser user) {
		Frontia.setCurrentAccount(user);

		dialog.accessToken = user.getAccessToken();

		CommonUtils.showLoading(dialog.activity);

		ThirdPartyLoginApi request = new ThirdPartyLoginApi();
		request.login(user.getId(), "weibo",
				new WeiboLoginCallback(this), CommonUtils.isNetworkAvailable(dialog.activity));
	}
	
}
