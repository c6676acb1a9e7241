/*
 * Reports the result of a verification-code request for ChangeBindPhoneActivity. It closes the
 * loading indicator, then shows a sent message on status "1" and a try-later message otherwise.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.network.api.ValidateCodeCallback;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * 发送验证码
 */
class SmsCodeCallback implements ValidateCodeCallback {

	final ChangeBindPhoneActivity activity;

	SmsCodeCallback(ChangeBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValidateCodeResult(String status, String txt, String msg, boolean error) {
		CommonUtils.dismissLoading();
		if (!status.equals("1")) {
			CommonUtils.showToast(activity.mContext, "获取失败，请稍后再试");
		} else {
			CommonUtils.showToast(activity.mContext, "验证码已发送，请查看手机");
		}
	}
}
