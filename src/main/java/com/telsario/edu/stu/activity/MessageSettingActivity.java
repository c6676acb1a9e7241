/*
 * Shows two switches, SMS notice and message push, both checked at first, and asks the server for
 * the user's messages through MessageListLoader while a loading indicator shows. The back key and
 * the back button both go through submit. submit compares the switches with the last known values:
 * if nothing changed it finishes, otherwise it records the new values and sends them with
 * PushSettingApi. saveSettings then applies the push choice on the device and refreshes the push
 * tags.
 */
package com.telsario.edu.stu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.network.api.MessageListLoader;
import com.telsario.edu.stu.network.api.PushSettingApi;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.PushTagUtil;
import com.telsario.edu.stu.widget.SlipButton;

/**
 * 消息设置：短信通知和推送消息两个开关，离开时保存到服务器
 */
public class MessageSettingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The values the switches are compared with in submit; they only change when a changed setting
	 * is sent.
	 */
	boolean smsChecked = true;
	boolean pushChecked = true;
	SlipButton smsSwitch;
	SlipButton pushSwitch;

	/**
	 * 打开消息设置
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, MessageSettingActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_setting);
		findViewById(R.id.back_btn).setOnClickListener(this);
		smsSwitch = (SlipButton) findViewById(R.id.slipSMSNotify);
		pushSwitch = (SlipButton) findViewById(R.id.slipMegPush);
		smsSwitch.setCheck(smsChecked);
		pushSwitch.setCheck(pushChecked);
		CommonUtils.showLoading(mActivity);
		new MessageListLoader().loadMessages(new MessageSettingCallback2(this),
				CommonUtils.isNetworkAvailable(mContext));
	}

	/**
	 * 开关有变化就提交到服务器（结果回来后关闭界面），否则直接关闭
	 */
	private void submit() {
		// No change means no request: the screen just closes.
		if (smsSwitch.isChecked() == smsChecked && pushSwitch.isChecked() == pushChecked) {
			finish();
			return;
		}
		// The fields take the new values before sending, so saveSettings later applies the value
		// that was sent.
		smsChecked = smsSwitch.isChecked();
		pushChecked = pushSwitch.isChecked();
		// Note the argument order: push first, then SMS.
		new PushSettingApi().setPushSettings(pushChecked, smsChecked, new MessageSettingCallback(this),
				CommonUtils.isNetworkAvailable(mContext));
	}

	/**
	 * 服务器保存成功后，本机的推送开关跟着改
	 */
	final void saveSettings() {
		PushTagUtil.setMsgPushEnabled(mActivity, pushChecked);
		PushTagUtil.setPushTags(mContext);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed rather than passed on, so the screen does not close before
		// submit decides whether a save must be sent.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			submit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			submit();
			break;
		}
	}
}
