/*
 * First step of password recovery: the user enters the bound phone number, asks for an SMS code
 * and types it back. sendCode validates the number, locks the send button into a 60-second
 * countdown and requests a "resetpwd" code from ValidateCodeLoader, passing PhoneCodeCallback this
 * screen. checkPhone repeats the phone checks and then compares the typed code with authCode on
 * the device; only on a match does it open ResetPWActivity and finish. timerTask is posted on
 * timerHandler, onTimerTick updates the button, and onDestroy removes any pending post.
 */
package com.telsario.edu.stu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.network.api.ValidateCodeLoader;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;

/**
 * 找回密码第一步：验证绑定的手机号，通过后去重置密码
 */
public class PhoneCheckActivity extends BaseActivity implements View.OnClickListener
{
	/** 服务器下发的短信验证码 */
	String authCode = "";

	private EditText phoneEdit;
	private EditText codeEdit;
	private TextView sendCodeButton;
	/**
	 * Starts at 60, drops by one per onTimerTick and is put back to 60 once it reaches 0.
	 */
	private int countdownSeconds = 60;

	/**
	 * 倒计时
	 */
	Handler timerHandler = new Handler();
	Runnable timerTask = new PhoneCheckTimerTask(this);

	private void bindViews()
	{
		findViewById(R.id.ivBack).setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.etPhoneNum);
		codeEdit = (EditText) findViewById(R.id.etCheckCode);
		sendCodeButton = (TextView) findViewById(R.id.getCheckCode);
		sendCodeButton.setOnClickListener(this);
		findViewById(R.id.tvPhoneCheck).setOnClickListener(this);
	}

	/**
	 * 刷新发送按钮状态
	 */
	final void onTimerTick()
	{
		// Trace: at 1 the count drops to 0 and the button shows "0", still disabled; on the next
		// tick the count is 0, so restart stays false and the button is reset and enabled.
		boolean restart = false;
		if (countdownSeconds > 0)
		{
			restart = true;
			countdownSeconds--;
			sendCodeButton.setText(String.valueOf(countdownSeconds));
			sendCodeButton.setEnabled(false);
			sendCodeButton.setSelected(true);
		}
		if (!restart)
		{
			// Drops any pending post of timerTask so the countdown stops at this point.
			timerHandler.removeCallbacks(timerTask);
			countdownSeconds = 60;
			sendCodeButton.setText("获取验证码");
			sendCodeButton.setEnabled(true);
			sendCodeButton.setSelected(false);
		}
	}

	private void sendCode()
	{
		String phone = phoneEdit.getText().toString().trim();
		if (StringUtils.isBlank(phone))
		{
			CommonUtils.showToast(mContext, "请输入您注册时的手机号码");
			return;
		}
		if (!CommonUtils.isValidPhone(phone))
		{
			CommonUtils.showToast(mContext, "手机号码输入有误，请重新输入");
			return;
		}
		CommonUtils.showLoading(mActivity);
		// The first tick is posted after 100 ms. The button shows "60" and is disabled right away,
		// so it cannot be pressed again while the request runs.
		timerHandler.postDelayed(timerTask, 100);
		sendCodeButton.setText("60");
		sendCodeButton.setEnabled(false);
		sendCodeButton.setSelected(true);
		ValidateCodeLoader.getInstance().requestValidateCode(phone, "resetpwd", new PhoneCodeCallback(this),
				CommonUtils.isNetworkAvailable(mContext));
	}

	/**
	 * 验证码与服务器下发的一致才去重置密码
	 */
	private void checkPhone()
	{
		String phone = phoneEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();
		if (StringUtils.isBlank(phone))
		{
			CommonUtils.showToast(mContext, "请输入您注册时的手机号码");
		}
		else if (!CommonUtils.isValidPhone(phone))
		{
			CommonUtils.showToast(mContext, "手机号码输入有误，请重新输入");
		}
		else if (StringUtils.isBlank(code))
		{
			CommonUtils.showToast(mContext, "请先输入验证码");
		}
		else if (!code.equals(authCode))
		{
			CommonUtils.showToast(mContext, "验证码输入错误");
		}
		else
		{
			// The pending tick is removed before the screen finishes so it does not run against a
			// closed screen.
			timerHandler.removeCallbacks(timerTask);
			ResetPWActivity.launch(this, phone, code);
			finish();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.ivBack:
				onBack();
				break;
			case R.id.getCheckCode:
				sendCode();
				break;
			case R.id.tvPhoneCheck:
				// The keyboard is hidden before validation so that any toast is not covered.
				CommonUtils.hideKeyboard(this, codeEdit);
				checkPhone();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phonecheck);
		bindViews();
	}

	@Override
	protected void onDestroy()
	{
		// Pending ticks are removed before the activity is torn down.
		timerHandler.removeCallbacks(timerTask);
		super.onDestroy();
	}
}
