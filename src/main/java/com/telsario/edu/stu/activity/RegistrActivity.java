/*
 * Runs sign-up. On create it asks the server for a login name. The send button starts a 60-second
 * countdown and requests an SMS code. Register checks every field in order before sending them
 * with the generated name. Results come back through RegisterUsernameCallback,
 * RegisterCodeCallback and RegisterResultCallback. The countdown runs on timerHandler and is
 * removed in onDestroy.
 */
package com.telsario.edu.stu.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.network.api.RegisterRequest;
import com.telsario.edu.stu.network.api.UsernameRequest;
import com.telsario.edu.stu.network.api.ValidateCodeLoader;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;

/**
 * 注册界面：服务器生成的用户名，昵称，手机号加短信验证码，密码
 */
public class RegistrActivity extends BaseActivity implements View.OnClickListener
{
	/** 服务器下发的短信验证码 */
	String authCode = "";
	/** 服务器生成的用户名 */
	String loginName = "";
	/** 是否从登录弹框打开（注册后补充资料的界面据此决定是否回到首页） */
	boolean addInfoExtra = false;
	SharedPreferences preferences;
	TextView userNameEdit;

	private EditText nickNameEdit;
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private EditText passwordAgainEdit;
	private CheckBox protocolCheck;
	private TextView sendCodeButton;
	/**
	 * Seconds left on the send button. It is 60 while idle, counted down by onTimerTick and reset
	 * to 60 when it reaches zero.
	 */
	private int countdownSeconds = 60;

	/**
	 * 倒计时
	 */
	Handler timerHandler = new Handler();
	/**
	 * Posted by sendCode after 100 ms. onTimerTick and onDestroy remove it.
	 */
	Runnable timerTask = new RegisterCountdownTask(this);

	private void bindViews()
	{
		findViewById(R.id.ivBack).setOnClickListener(this);
		userNameEdit = (TextView) findViewById(R.id.tvUserName);
		nickNameEdit = (EditText) findViewById(R.id.etNickName);
		phoneEdit = (EditText) findViewById(R.id.etPhoneNum);
		codeEdit = (EditText) findViewById(R.id.etPhoneCode);
		passwordEdit = (EditText) findViewById(R.id.etPassword);
		passwordAgainEdit = (EditText) findViewById(R.id.etPasswordAgain);
		protocolCheck = (CheckBox) findViewById(R.id.cbPotocol);
		sendCodeButton = (TextView) findViewById(R.id.getCheckCode);
		sendCodeButton.setOnClickListener(this);
		findViewById(R.id.tvRegister).setOnClickListener(this);
	}

	/**
	 * 向服务器要一个可用的用户名
	 */
	private void requestUserName()
	{
		new UsernameRequest().generate(new RegisterUsernameCallback(this), CommonUtils.isNetworkAvailable(mContext));
	}

	/**
	 * 刷新发送按钮状态
	 */
	final void onTimerTick()
	{
		// Each call takes one second off and shows the new number. The call that finds zero
		// removes the pending task and restores the button. For example, from 60 it shows 59, 58 …
		// 0, and the next call brings back "获取验证码".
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
			timerHandler.removeCallbacks(timerTask);
			countdownSeconds = 60;
			sendCodeButton.setText("获取验证码");
			sendCodeButton.setEnabled(true);
			sendCodeButton.setSelected(false);
		}
	}

	private void sendCode()
	{
		// A blank phone number shakes the field and an invalid one shows a toast; neither starts
		// the countdown or a request.
		String phone = phoneEdit.getText().toString().trim();
		if (StringUtils.isBlank(phone))
		{
			CommonUtils.startViewAnimation(this, phoneEdit);
			phoneEdit.requestFocus();
			return;
		}
		if (!CommonUtils.isValidPhone(phone))
		{
			CommonUtils.showToast(mContext, "手机号码输入有误，请重新输入");
			return;
		}
		CommonUtils.showLoading(mActivity);
		// The countdown starts and the button is disabled before the request goes out, so it
		// cannot be tapped again while waiting. The text is set to "60" here, and the first tick
		// shows 59.
		timerHandler.postDelayed(timerTask, 100);
		sendCodeButton.setText("60");
		sendCodeButton.setEnabled(false);
		sendCodeButton.setSelected(true);
		ValidateCodeLoader.getInstance().requestValidateCode(phone, "register", new RegisterCodeCallback(this),
				CommonUtils.isNetworkAvailable(mContext));
	}

	/**
	 * 检查输入，依次只提示第一处问题
	 */
	private boolean validateInputs(String nickName, String phone, String code, String password, String passwordAgain)
	{
		// Checks run in a fixed order and stop at the first failure. A missing generated name
		// starts a new name request instead of letting registration go ahead without one.
		if (StringUtils.isBlank(loginName))
		{
			CommonUtils.showToast(mContext, "用户名生成中，请稍候");
			requestUserName();
			return false;
		}
		if (StringUtils.isBlank(nickName))
		{
			CommonUtils.startViewAnimation(this, nickNameEdit);
			nickNameEdit.requestFocus();
			return false;
		}
		if (!CommonUtils.isValidPhone(phone))
		{
			CommonUtils.showToast(mContext, "手机号码输入有误，请重新输入");
			phoneEdit.requestFocus();
			return false;
		}
		if (StringUtils.isBlank(code))
		{
			CommonUtils.showToast(mContext, "请先输入验证码");
			codeEdit.requestFocus();
			return false;
		}
		// The typed code must match authCode exactly; the comparison is made on the device, before
		// any request.
		if (!code.equals(authCode))
		{
			CommonUtils.showToast(mContext, "验证码输入错误");
			return false;
		}
		if (!CommonUtils.isValidPassword(password))
		{
			CommonUtils.showToast(mContext, "密码以字母数字组成，必须大于6位小于16位");
			passwordEdit.requestFocus();
			return false;
		}
		if (!password.equals(passwordAgain))
		{
			CommonUtils.showToast(mContext, "两次输入的密码不同");
			passwordAgainEdit.requestFocus();
			return false;
		}
		if (!protocolCheck.isChecked())
		{
			CommonUtils.showToast(mContext, "请先阅读并同意用户协议");
			return false;
		}
		return true;
	}

	private void register()
	{
		String nickName = nickNameEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();
		// Passwords are trimmed before they are checked and sent, so leading and trailing spaces
		// are dropped.
		String password = passwordEdit.getText().toString().trim();
		String passwordAgain = passwordAgainEdit.getText().toString().trim();
		if (!validateInputs(nickName, phone, code, password, passwordAgain))
			return;
		CommonUtils.hideKeyboard(this, passwordEdit);
		CommonUtils.showLoading(mActivity);
		RegisterRequest.getInstance().register(loginName, nickName, phone, code, password, new RegisterResultCallback(this),
				CommonUtils.isNetworkAvailable(mContext));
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
			case R.id.tvRegister:
				register();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// False unless the caller passes isLoginDialog.
		addInfoExtra = getIntent().getBooleanExtra("isLoginDialog", false);
		preferences = getSharedPreferences("lastLoginName", MODE_PRIVATE);
		bindViews();
		// The name is requested at once so loginName is usually ready by the time register is
		// tapped; until then validateInputs asks again.
		requestUserName();
	}

	@Override
	protected void onDestroy()
	{
		// Removing the pending tick keeps the countdown from updating views after the activity is
		// destroyed.
		timerHandler.removeCallbacks(timerTask);
		super.onDestroy();
	}
}
