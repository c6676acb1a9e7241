/*
 * When the phone-binding dialog closes, it cancels the pending countdown task on the owner's
 * handler and resets the counter to 60, so the next send starts a full countdown.
 */
package com.telsario.edu.stu.widget;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

/**
 * @页面说明 <br/>
 *     验证码弹框关闭时移除倒计时任务并重置秒数
 */
class DismissListener implements OnDismissListener{
	
	final LoginDialog owner;
	
	DismissListener(LoginDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (owner.handler != null) {
			owner.handler.removeCallbacks(owner.countdownTask);
		}
		owner.countdownSeconds = 60;
	}

}
