/*
 * Click handler for the send-code button in the phone-binding dialog. It checks that the phone
 * number is present and valid, then starts the countdown and disables the button before any reply
 * arrives. It also requests a code of type "aregister" from ValidateCodeLoader, and
 * SendCodeCallback stores the result in the dialog.
 */
package com.telsario.edu.stu.widget;

import android.view.View;
import android.view.View.OnClickListener;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.network.api.ValidateCodeLoader;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;

/**
 * @页面说明 <br/>
 *     发送验证码点击事件
 */
class SendCodeClickListener implements OnClickListener {
	
	final LoginDialog owner;
	
	SendCodeClickListener(LoginDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View v) {
		
		// Read before the id switch; any id other than the send-code button falls through and does
		// nothing.
		final String mobile = owner.phoneInput.getText().toString();

		switch (v.getId()) {

		// 发送验证码
		case R.id.browse_dialog_code:

			if (StringUtils.isBlank(mobile)) {
				CommonUtils.showToast(owner.activity,"请输入您注册时的手机号码");
				return;
			} else if (!CommonUtils.isValidPhone(mobile)) {
				CommonUtils.showToast(owner.activity,"手机号码输入有误，请重新输入");
				return;
			}

			CommonUtils.showLoading(owner.activity);

			// The task is posted with a 100 ms delay while the label shows 60 immediately. The
			// countdown keeps running even if the request fails, since SendCodeCallback does not
			// touch it.
			owner.handler.postDelayed(owner.countdownTask, 100);

			owner.sendCodeButton.setText("60");
			owner.sendCodeButton.setEnabled(false);
			owner.sendCodeButton.setSelected(true);

			ValidateCodeLoader.getInstance().requestValidateCode(mobile,
					"aregister",
					new SendCodeCallback(this),
					CommonUtils.isNetworkAvailable(owner.activity));

			break;

		}

	}
	
}
