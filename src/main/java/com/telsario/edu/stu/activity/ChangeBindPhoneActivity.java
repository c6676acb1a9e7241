/*
 * Lets the user move their account to a new phone number: it shows the current number, requests an
 * SMS code for the new one, and submits password, new number and code together. Sending a code
 * starts a countdown on the send button, disabling it while countdownSeconds runs down and
 * restoring it at zero. Both network calls show a loading indicator and hand the outcome to
 * callback objects built with this activity.
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.BindPhoneUpdater;
import com.telsario.edu.stu.network.api.ValidateCodeLoader;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;

/**
 * 更换手机号界面
 */
public class ChangeBindPhoneActivity extends BaseActivity implements View.OnClickListener
{
	private EditText phoneEdit;
	private TextView currentPhoneText;
	private EditText passwordEdit;

	private EditText codeEdit = null;
	private TextView submitButton = null;
	private TextView sendCodeButton;
	/**
	 * Seconds left before another code can be requested; 60 is both the starting value and the
	 * value restored when the countdown ends.
	 */
	private int countdownSeconds = 60;
	/**
	 * Taken when the activity object is constructed, before onCreate, and used by bindViews to
	 * show the current number.
	 */
	private UserAccount user = BaseApplication.getUserAccount();


	private void bindViews()
	{
		final TextView btnReturn = (TextView) findViewById(R.id.btn_back);
		btnReturn.setOnClickListener( this );

		passwordEdit = (EditText) findViewById( R.id.edit_psd);
		phoneEdit = (EditText) findViewById( R.id.edit_phone_new );
		codeEdit = (EditText) findViewById( R.id.edit_check_code );

		submitButton = (TextView) findViewById(R.id.txt_commit);
		submitButton.setOnClickListener( this );

		sendCodeButton = (TextView) findViewById(R.id.txt_send_code);
		sendCodeButton.setOnClickListener( this );

		currentPhoneText = (TextView) findViewById(R.id.txt_phone_old);
		currentPhoneText.setText( user.getTel() );
	}

	/**
	 * 打开本界面
	 * 
	 * @param context
	 */
	public static void launch( Activity context )
	{
		Intent intent = new Intent(context, ChangeBindPhoneActivity.class );
		context.startActivity( intent );
	}

	/**
	 * 检查用户输入
	 * @param password
	 * @param phone
	 * @param code
	 */
	private boolean validateInputs(String password, String phone, String code)
	{
		// 判断输入
		if ( StringUtils.isBlank( password ) )
		{
			CommonUtils.startViewAnimation( this, findViewById(R.id.edit_psd) );
			passwordEdit.requestFocus();
			return false;
		}

		if ( StringUtils.isBlank( phone ) )
		{
			CommonUtils.startViewAnimation( this, findViewById(R.id.edit_phone_new));
			phoneEdit.requestFocus();
			return false;
		}

		if ( StringUtils.isBlank( code ) )
		{
			CommonUtils.startViewAnimation( this, findViewById(R.id.edit_check_code) );
			codeEdit.requestFocus();
			return false;
		}

		// Checks run in order password, phone, code, and only the first blank field is animated
		// and focused; the new number must then be exactly 11 characters, already trimmed by
		// submit.
		if ( phone.length() != 11 )
		{
			CommonUtils.showToast( this, "新手机号码输入有误，请重新输入" );
			return false;
		}

		return true;
	}

	/**
	 * 提交
	 */
	private void submit()
	{
		// 获取输入
		final String password = passwordEdit.getText().toString().trim();
		final String phone 	  = phoneEdit.getText().toString().trim();
		final String code 	  = codeEdit.getText().toString().trim();

		// 判断输入
		if ( !validateInputs( password, phone, code ) )
			return;

		// 提交
		CommonUtils.showLoading(mActivity);
		// The login name is read from the application account at submit time rather than from the
		// user field.
		BindPhoneUpdater widget = BindPhoneUpdater.getInstance();
		widget.changeBindPhone( BaseApplication.getUserAccount().getLoginName(), password, phone, code, new BindPhoneUpdateCallback(this, phone),
				CommonUtils.isNetworkAvailable(mContext));
	}

	/**
	 * 倒计时
	 */
	Handler handler = new Handler();
	Runnable countdownRunnable = new BindPhoneCountdownRunnable(this);

	/**
	 * 刷新发送按钮状态
	 */
	final void tickCountdown()
	{
		// Each call is one tick: above zero it decrements and shows the remaining seconds, so 60
		// becomes 59; at zero it stops the runnable, resets to 60 and re-enables the button with
		// blank text.
		boolean restart = false;
		if (countdownSeconds > 0)
		{
			restart = true;
			countdownSeconds--;
			sendCodeButton.setText( String.valueOf( countdownSeconds ) );
			sendCodeButton.setEnabled( false );
			sendCodeButton.setSelected( true );
		}
		if (restart == false)
		{
			handler.removeCallbacks( countdownRunnable );
			countdownSeconds = 60;
			sendCodeButton.setText( "" );
			sendCodeButton.setEnabled( true );
			sendCodeButton.setSelected( false );
		}
	}

	@Override
	public void onClick( View v )
	{
		switch( v.getId() )
		{
			case R.id.btn_back:
				onBack();
				break;
			case R.id.txt_send_code:
				final String phone = phoneEdit.getText().toString();
				// Checks the untrimmed text with isValidPhone; submit applies its own trimmed
				// 11-character check.
				if ( StringUtils.isBlank(phone) )
				{
					CommonUtils.startViewAnimation( this, findViewById(R.id.edit_phone_new));
					phoneEdit.requestFocus();
					break;
				}
				if ( !CommonUtils.isValidPhone( phone ) )
				{
					CommonUtils.showToast(mContext, "新手机号码输入有误，请重新输入");
					break;
				}
				CommonUtils.showLoading(mActivity);
				// The first tick runs after 100 ms while the button already reads 60 and is
				// disabled, so it cannot be tapped again during the request.
				handler.postDelayed( countdownRunnable, 100 );
				sendCodeButton.setText( "60" );
				sendCodeButton.setEnabled( false );
				sendCodeButton.setSelected( true );
				ValidateCodeLoader.getInstance().requestValidateCode( phone, "changephone",
						new SmsCodeCallback(this), (CommonUtils.isNetworkAvailable(mContext)) );
				break;
			case R.id.txt_commit:
				CommonUtils.hideKeyboard(this, passwordEdit);
				submit();
				break;
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_changebindphone );
		bindViews();
	}
}
