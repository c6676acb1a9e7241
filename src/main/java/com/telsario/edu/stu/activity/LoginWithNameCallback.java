/*
 * Handles a login made with a typed name. A non-null account with status "1" is marked logged in
 * with auto-login, given the current application account's client id, registered as the chat user
 * and stored in BaseApplication, and loginName is saved under "loginname". Navigation is delayed:
 * the toast and HomeActivity come after two seconds, and loading is dismissed after three. Any
 * other outcome toasts the message and dismisses loading at once.
 */
package com.telsario.edu.stu.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.LoginListener;
import com.telsario.edu.stu.util.CommonUtils;
import com.adtask.util.ChatUserSession;

class LoginWithNameCallback
    implements LoginListener
{

    final LoginActivity activity;
    /**
     * The name the user typed; it is saved as the last login name only after a successful login.
     */
    final String loginName;

    LoginWithNameCallback(LoginActivity loginactivity, String name)
    {
        activity = loginactivity;
        loginName = name;
    }

    public void onLoginResult(UserAccount useraccount, String status, String message, boolean flag)
    {
        if (useraccount != null)
        {
            if (status.equals("1"))
            {
                (new Handler()).postDelayed(new HideProgressRunnable(this), 3000L);
                useraccount.setLoginState("1");
                useraccount.setAutoLogin("1");
                useraccount.setClientId(BaseApplication.getUserAccount().getClientId());
                // A failure to set the chat user is logged and swallowed, so the login still
                // completes.
                try
                {
                    ChatUserSession.setCurrentUserId(useraccount.getUserId());
                }
                catch (Exception exception)
                {
                    Log.e("DAi", "ChatUserSession.setCurrentUserId \u53D1\u751F\u9519\u8BEF");
                    exception.printStackTrace();
                }
                BaseApplication.setUserAccount(useraccount);
                SharedPreferences.Editor editor = activity.lastLoginPrefs.edit();
                editor.putString("loginname", loginName);
                // commit writes synchronously, so the name is saved before the delayed
                // HomeActivity start.
                editor.commit();
                (new Handler()).postDelayed(new LoginSuccessRunnable(this), 2000L);
            } else
            {
                CommonUtils.showToast(activity.mContext, message);
                CommonUtils.dismissLoading();
            }
        } else
        {
            CommonUtils.showToast(activity.mContext, message);
            CommonUtils.dismissLoading();
        }
    }
}
