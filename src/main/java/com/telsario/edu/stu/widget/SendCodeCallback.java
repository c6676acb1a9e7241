/*
 * Result of the code request: dismisses loading, then on result code "1" stores the returned code
 * in the dialog's verifyCode for VerifyClickListener to compare. Any other code shows a toast and
 * leaves verifyCode unchanged.
 */
package com.telsario.edu.stu.widget;

import com.telsario.edu.stu.network.api.ValidateCodeCallback;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * @页面说明 <br/>
 *    发送验证码的回调
 */
class SendCodeCallback implements ValidateCodeCallback {
	
	final SendCodeClickListener owner;
	
	SendCodeCallback(SendCodeClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onValidateCodeResult(String resultCode, String exception,
			String code, boolean isRefresh) {
		CommonUtils.dismissLoading();
		
		if (!resultCode.equals("1")){
			CommonUtils.showToast(owner.owner.activity,"");
		} else {
			owner.owner.verifyCode = code;
			CommonUtils.showToast(owner.owner.activity,"验证码已发送，请查看手机");
		}
	}
}
