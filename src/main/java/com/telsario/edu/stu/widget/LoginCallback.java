/*
 * Receives the result of a password login started by LoginDialog. On a non-null account with
 * result code "1", it marks the account logged in, keeps the previous account's client ID and
 * publishes the account as the application user. It then sets up chat and ad SDKs, saves the login
 * name, reports 0 to the listener and closes the dialog. Every other outcome reports 1 and toasts
 * the server message. Loading is dismissed in all cases.
 */
package com.telsario.edu.stu.widget;

import android.content.SharedPreferences;
import android.util.Log;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.LoginListener;
import com.telsario.edu.stu.util.CommonUtils;
import com.adtask.util.ChatUserSession;

class LoginCallback implements LoginListener {
	final LoginDialog dialog;
	// 记录当前用户登录所用的ID
	final String loginName;
	
	LoginCallback(LoginDialog dialog,String loginName) {
		this.dialog = dialog;
		this.loginName = loginName;
	}
	@Override
	public void onLoginResult(UserAccount userAccount, String resultCode,
			String message, boolean isRefresh) {
		if (userAccount != null) {
			if (resultCode.equals("1")) {
				// 登录成功，则保存账号信息
				userAccount.setAutoLogin("1");
				userAccount.setLoginState("1");
				// Read before setUserAccount replaces the current account, so the client ID
				// carries over from the old object.
				userAccount.setClientId(BaseApplication.getUserAccount().getClientId());

				BaseApplication.setUserAccount(userAccount);

				try {
					// A failure here is only logged and the login flow continues.
					ChatUserSession.setCurrentUserId(BaseApplication.getUserAccount().getUserId());
				} catch (Exception e) {
					Log.e("", "ChatUserSession.setCurrentUserId 发生错误");
					e.printStackTrace();
				}

				// Must follow setUserAccount, because configureAdSdks reads the user ID from
				// BaseApplication.
				dialog.configureAdSdks();

				SharedPreferences.Editor edit = dialog.prefs.edit();
				// Same preferences file and key that LoginDialog.onCreate reads to prefill the
				// account field.
				edit.putString("loginname", loginName);
				edit.commit();

				if (dialog.listener != null) {
					dialog.listener.onLoginResult(0);
				}

				CommonUtils.showToast(dialog.context, "");

				dialog.dismiss();
			} else {
				if (dialog.listener != null) {
					dialog.listener.onLoginResult(1);
				}

				CommonUtils.showToast(dialog.context, message);
			}
		} else {
			if (dialog.listener != null) {
				dialog.listener.onLoginResult(1);
			}

			CommonUtils.showToast(dialog.context, message);
		}

		CommonUtils.dismissLoading();
	}
}
