/*
 * Handles the server reply to a QQ login by dismissing loading and continuing only on result code
 * "1". A mobile of "no" opens the phone-binding dialog; any other value fetches the QQ user info
 * at once with empty mobile and code. Other result codes end silently.
 */
package com.telsario.edu.stu.widget;

import android.text.TextUtils;

import com.baidu.frontia.api.FrontiaAuthorization.MediaType;
import com.telsario.edu.stu.network.api.ThirdPartyLoginListener2;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * @页面说明 <br/>
 *    QQ登录结果回调
 */
class QqLoginCallback implements ThirdPartyLoginListener2 {
 
	 final QqAuthListener qqAuthListener;
	 
	 QqLoginCallback(QqAuthListener qqAuthListener) {
		this.qqAuthListener = qqAuthListener;
	 }
	 
	 @Override
	/**
	 * 若返回的mobile为"no"，说明没有绑定手机号，要弹框绑定手机号；否则直接登录
	 */
	public void onThirdPartyLoginResult(String resultCode, String exception,
			 String mobile,	boolean called) {
		
		CommonUtils.dismissLoading();
		
		// TextUtils.equals accepts null arguments, so a null resultCode or mobile just fails the
		// comparison.
		if (TextUtils.equals("1", resultCode)) {
			
			if (TextUtils.equals("no", mobile)) {
				qqAuthListener.dialog.showVerifyDialog("qq", MediaType.QZONE.toString());
			} else {
				qqAuthListener.dialog.loginWithThirdParty("qq", MediaType.QZONE.toString(), "", "");
			}
			
		}
		
	}
}
