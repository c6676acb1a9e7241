/*
 * Lets the signed-in user change their password. The back button leaves, and the submit button
 * hides the keyboard, reads the three fields and checks them against the password stored for the
 * current user before sending a change request. Validation is a chain where only the first failing
 * check reacts, either by moving focus to an empty field or by showing a toast. The request is
 * sent only when every check passes, and its outcome goes to a ChangePasswordCallback that is
 * given the new password.
 */
package com.telsario.edu.stu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.db.DbManager;
import com.telsario.edu.stu.net.request.PasswordRequest;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;

public class ChangePWActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private EditText etOldPassword;
	private EditText etNewPassword;
	private EditText etConfirmPassword = null;

	private TextView btnSubmit = null;

	/**
	 * Must run after setContentView, because it looks up the back button, the three password
	 * fields and the submit text by id, and it routes both clicks to onClick.
	 */
	private void initViews() {
		ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);

		etOldPassword = (EditText) findViewById(R.id.et_old_password);
		etNewPassword = (EditText) findViewById(R.id.et_new_password);
		etConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);
		btnSubmit = (TextView) findViewById(R.id.tv_submit);

		btnSubmit.setOnClickListener(this);
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, ChangePWActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBack();
			break;

		case R.id.tv_submit:
			CommonUtils.hideKeyboard(this, etOldPassword);
			changePassword();
			break;
		}
	}

	/**
	 * Returns true only when every check passes, tested in this order: the old, new and confirm
	 * fields are non-blank, new equals confirm, old equals the stored password, and new passes
	 * CommonUtils.isValidPassword. For example, a correct old password with a blank confirm field
	 * stops at the third check and only focuses that field, with no toast.
	 */
	private boolean validateInput(String realOldPassword, String oldPassword,
			String newPassword, String confirmPassword) {
		boolean result = false;
		if (StringUtils.isBlank(oldPassword)) {
			CommonUtils.hideKeyboard(this, findViewById(R.id.rl_old_password));
			etOldPassword.requestFocus();
		} else if (StringUtils.isBlank(newPassword)) {
			CommonUtils.hideKeyboard(this, findViewById(R.id.rl_old_password));
			etNewPassword.requestFocus();
		} else if (StringUtils.isBlank(confirmPassword)) {
			CommonUtils.hideKeyboard(this, findViewById(R.id.rl_old_password));
			etConfirmPassword.requestFocus();
		} else if (!newPassword.equals(confirmPassword)) {
			CommonUtils.showToast(this, "两次输入的密码不同");
		} else if (!realOldPassword.equals(oldPassword)) {
			CommonUtils.showToast(this, "输入的原密码错误");
		} else if (!CommonUtils.isValidPassword(newPassword)) {
			CommonUtils.showToast(this, "密码以字母数字组成，必须大于6位小于16位");
		} else {
			result = true;
		}
		return result;
	}

	private void changePassword() {
		// The stored account is read on each submit, so the old-password check compares against
		// whatever the local database holds at that moment.
		UserAccount userAccount = DbManager.getInstance().getUser();
		String loginName = userAccount.getLoginName();
		String realOldPassword = userAccount.getPwd();

		// Input is trimmed, so leading or trailing spaces never count toward a password or its
		// comparison.
		String oldPassword = etOldPassword.getText().toString().trim();
		String newPassword = etNewPassword.getText().toString().trim();
		String confirmPassword = etConfirmPassword.getText().toString().trim();

		if (validateInput(realOldPassword, oldPassword, newPassword,
				confirmPassword)) {
			// confirmPassword is sent as the new password, which validation has already required
			// to equal newPassword. The last argument tells the request whether a network is
			// available.
			PasswordRequest.getInstance().changePassword(loginName,
					oldPassword, confirmPassword,
					new ChangePasswordCallback(this, newPassword),
					CommonUtils.isNetworkAvailable(mContext));
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		
		initViews();

	}
}
