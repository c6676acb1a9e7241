/*
 * Second step of password recovery. The phone and SMS code arrive as intent extras set by launch,
 * and the user types the new password twice. On the button tap, the input is checked and sent with
 * the phone and code. The result goes to ResetPasswordCallback, which is also handed the new
 * password.
 */
package com.telsario.edu.stu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.network.api.PasswordResetRequest;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;

/**
 * 找回密码第二步：为验证过的手机号设新密码
 */
public class ResetPWActivity extends BaseActivity implements View.OnClickListener
{
	private String phone;
	private String code;
	private EditText passwordEdit;
	private EditText confirmEdit;

	/**
	 * 打开本界面
	 *
	 * @param phone 验证过的手机号
	 * @param code  发给它的短信验证码
	 */
	public static void launch(Context context, String phone, String code)
	{
		Intent intent = new Intent(context, ResetPWActivity.class);
		intent.putExtra("phone", phone);
		intent.putExtra("code", code);
		context.startActivity(intent);
	}

	private void resetPassword()
	{
		String password = passwordEdit.getText().toString().trim();
		String confirm = confirmEdit.getText().toString().trim();
		// Only the first problem is reported. An empty field shakes and takes focus; a mismatch or
		// an invalid password shows a toast. Nothing is sent unless every check passes.
		if (StringUtils.isBlank(password))
		{
			CommonUtils.startViewAnimation(this, passwordEdit);
			passwordEdit.requestFocus();
		}
		else if (StringUtils.isBlank(confirm))
		{
			CommonUtils.startViewAnimation(this, confirmEdit);
			confirmEdit.requestFocus();
		}
		else if (!password.equals(confirm))
		{
			CommonUtils.showToast(mContext, "两次输入的密码不同");
		}
		else if (!CommonUtils.isValidPassword(password))
		{
			CommonUtils.showToast(mContext, "密码以字母数字组成，必须大于6位小于16位");
		}
		else
		{
			CommonUtils.showLoading(mActivity);
			new PasswordResetRequest().resetPassword(phone, code, password, new ResetPasswordCallback(this, password),
					CommonUtils.isNetworkAvailable(mContext));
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
			case R.id.tvResetPW:
				// The keyboard is hidden before validation, so it also closes when the input is
				// rejected.
				CommonUtils.hideKeyboard(this, confirmEdit);
				resetPassword();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetpw);
		// Missing extras leave phone and code null; they are passed to the request as they are,
		// with no check here.
		phone = getIntent().getStringExtra("phone");
		code = getIntent().getStringExtra("code");
		findViewById(R.id.ivBack).setOnClickListener(this);
		passwordEdit = (EditText) findViewById(R.id.pwd);
		confirmEdit = (EditText) findViewById(R.id.conpwd);
		findViewById(R.id.tvResetPW).setOnClickListener(this);
	}
}
