/*
 * Frontia authorization callback for QQ. Cancel and failure are only logged, and the dialog stays
 * open. On success it makes the user Frontia's current account and keeps its access token on the
 * dialog for the later registration. It then shows loading and asks the server to log in with the
 * QQ user id under type "qq"; QqLoginCallback handles the reply.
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
 *    qq授权完成回调
 */
class QqAuthListener implements AuthorizationListener {
	final LoginDialog dialog;
	
	QqAuthListener(LoginDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onCancel() {
		Log.v("", "QQ : cancel");
	}
	
	@Override
	public void onFailure(int errCode, String errMsg) {
		Log.v("", "QQ :  errCode:" + errCode + ", errMsg:" + errMsg);
	}
	
	@Override
	public void onSuccess(FrontiaUser account) {
		Frontia.setCurrentAccount(account);
		
		dialog.accessToken = account.getAccessToken();
		
		CommonUtils.showLoading(dialog.activity);
		
		ThirdPartyLoginApi request = new ThirdPartyLoginApi();
		
		request.login(account.getId(), "qq",
				new QqLoginCallback(this), CommonUtils.isNetworkAvailable(dialog.activity));
	}
	
}
