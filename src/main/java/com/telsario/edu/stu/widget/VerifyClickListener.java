/*
 * Confirms the phone-binding dialog. It validates the mobile number and checks the typed code
 * against the one the server sent. If both pass, it stops the countdown, closes the dialog and
 * continues the third-party login with the bound mobile.
 */
package com.telsario.edu.stu.widget;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;

/**
 * @页面说明 <br/>
 *    输入短信验证码点击确定
 */
class VerifyClickListener implements OnClickListener {
	
	final LoginDialog owner;
	
	final Dialog dialog;
	
	final String loginName;
	
	final String password;
	
	VerifyClickListener(final LoginDialog owner,Dialog dialog,final String loginName, final String password) {
		this.owner = owner;
		this.dialog = dialog;
		this.loginName = loginName;
		this.password = password;
	}

	@Override
	public void onClick(final View v) {
		final String mobile = owner.phoneInput.getText().toString();
		final String code = owner.codeInput.getText().toString();

		if (StringUtils.isBlank(mobile)) {
			CommonUtils.showToast(owner.context, "请输入您注册时的手机号码");
			return;
		} else if (!CommonUtils.isValidPhone(mobile)) {
			CommonUtils.showToast(owner.context, "手机号码输入有误，请重新输入");
			return;
		}
		
		// The code must be non-blank and exactly equal to owner.verifyCode (case-sensitive
		// String.equals); either failure shows a toast and keeps the dialog open.
		if (StringUtils.isBlank(code) || !code.equals(owner.verifyCode)) {
			if (StringUtils.isBlank(code)) {
				CommonUtils.showToast(this.owner.activity, "");
	        } else if(!code.equals(owner.verifyCode)) {
	          CommonUtils.showToast(this.owner.activity, "");
	        }
			return;
		} else {
			
			// Removing the task keeps it from ticking after confirmation; dismissing then also
			// runs DismissListener, which resets the seconds.
			owner.handler.removeCallbacks(owner.countdownTask);

			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			// For example, after QQ, loginName is "qq" and password is the QZONE media type
			// string. owner.verifyCode equals the typed code at this point.
			owner.loginWithThirdParty(loginName, password, mobile, owner.verifyCode);
			
		}
		if (dialog.isShowing()) {
			dialog.dismiss();
		}

	}

}
