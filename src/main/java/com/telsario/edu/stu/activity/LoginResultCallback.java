/*
 * Handles a login response for LoginActivity, dismissing the loading indicator first in every
 * case. Only a non-null account with status "1" counts as success: the account is marked logged in
 * with auto-login, takes the current application account's client id, becomes the chat session
 * user and the application account, and HomeActivity opens with a success toast. Any other outcome
 * shows the server message as a toast.
 */
package com.telsario.edu.stu.activity;

import android.content.Intent;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.LoginListener;
import com.telsario.edu.stu.util.CommonUtils;
import com.adtask.util.ChatUserSession;

class LoginResultCallback
    implements LoginListener
{

    final LoginActivity activity;

    LoginResultCallback(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public void onLoginResult(UserAccount useraccount, String status, String message, boolean flag)
    {
        CommonUtils.dismissLoading();
        if (useraccount != null)
        {
            // status must be non-null here, because equals is called on it.
            if (status.equals("1"))
            {
                useraccount.setLoginState("1");
                useraccount.setAutoLogin("1");
                // BaseApplication.getUserAccount() must be non-null; the client id comes from the
                // account already held, not from the response.
                useraccount.setClientId(BaseApplication.getUserAccount().getClientId());
                ChatUserSession.setCurrentUserId(useraccount.getUserId());
                BaseApplication.setUserAccount(useraccount);
                Intent intent = new Intent(activity.mContext, HomeActivity.class);
                // LoginActivity is not finished here, so it stays beneath HomeActivity.
                activity.startActivity(intent);
                CommonUtils.showToast(activity.mContext, "\u767B\u5F55\u6210\u529F\uFF01");
            } else
            {
                CommonUtils.showToast(activity.mContext, message);
            }
            return;
        } else
        {
            CommonUtils.showToast(activity.mContext, message);
            return;
        }
    }
}
