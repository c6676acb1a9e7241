/*
 * Handles the verification-code reply during registration. It dismisses the loader first; result
 * "1" stores authCode on RegistrActivity and says the code was sent, and any other value shows a
 * failure toast.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.network.api.ValidateCodeCallback;
import com.telsario.edu.stu.util.CommonUtils;

class RegisterCodeCallback implements ValidateCodeCallback {
	final RegistrActivity activity;
	
	RegisterCodeCallback(RegistrActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onValidateCodeResult(String result, String message, String authCode, boolean network) {
		CommonUtils.dismissLoading();
        if(!result.equals("1")){
        	CommonUtils.showToast(activity.mContext, "获取失败，请稍后再试");
        }else{
        	activity.authCode=authCode;
        	CommonUtils.showToast(activity.mContext, "验证码已发送，请查看手机");
        }
	}
}
