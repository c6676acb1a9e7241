package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.net.api.VerifyCodeCallback;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * The verification SMS: sent keeps the pay session's token; otherwise the countdown stops so the
 * user can ask again.
 */
class RdoSendCodeCallback implements VerifyCodeCallback {
	final RdoPayActivity activity;

	RdoSendCodeCallback(RdoPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCodeSent(String code, String message, String token, boolean failed) {
		if ("1".equals(code) && !failed) {
			activity.token = token;
			CommonUtils.showToast(activity, "验证码已发送，请查看手机");
		} else {
			// Zeroing the countdown before a tick ends it at once, so the user can ask for a code
			// again.
			activity.countdown = 0;
			activity.tickCountdown();
			// A failed request gets a fixed text; a server refusal shows the server's own message.
			CommonUtils.showToast(activity, failed ? "获取失败，请稍后再试" : message);
		}
	}
}
