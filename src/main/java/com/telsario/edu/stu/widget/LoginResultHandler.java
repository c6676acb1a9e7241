/*
 * Takes the account, status code and message from a login call and, on success, installs the
 * account as the application's current user and closes the dialog, otherwise shows the message.
 */
package com.telsario.edu.stu.widget;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.LoginListener;
import com.telsario.edu.stu.util.CommonUtils;
import com.adtask.util.ChatUserSession;

/**
 * Handles the reply of LoginDialog's QQ / Weibo login (LoginApi) and reports 0 on success, 1 on any
 * failure to the optional listener.
 */
class LoginResultHandler implements LoginListener {
	final LoginDialog owner;

	LoginResultHandler(final LoginDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onLoginResult(final UserAccount info, final String code, final String tips, final boolean isDisposable) {
		CommonUtils.dismissLoading();
		if (info != null) {
			// Success needs both a non-null account and code "1"; a non-null account with any
			// other code still counts as a failure.
			if (code.equals("1")) {
				info.setAutoLogin("1");
				info.setLoginState("1");
				// The client id is read from the current account before it is replaced, so it
				// survives the login.
				info.setClientId(BaseApplication.getUserAccount().getClientId());
				BaseApplication.setUserAccount(info);

				// Read back after setUserAccount, so the chat session gets the new account's user
				// id.
				ChatUserSession.setUserId(BaseApplication.getUserAccount().getUserId());
				owner.configureAdSdks();

				if (owner.listener != null) {
					owner.listener.onLoginResult(0);
				}

				CommonUtils.showToast(owner.activity, "登录成功！");
				owner.dismiss();
			} else {
				CommonUtils.showToast(owner.activity, tips);
				if (owner.listener != null) {
					owner.listener.onLoginResult(1);
				}
			}
		} else {
			CommonUtils.showToast(owner.activity, tips);
			if (owner.listener != null) {
				owner.listener.onLoginResult(1);
			}
		}
	}
}
