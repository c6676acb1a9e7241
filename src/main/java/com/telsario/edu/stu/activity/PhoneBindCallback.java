/*
 * Handles the result of a third-party account login started from the home screen's login panel.
 * The loading indicator is dismissed first on both paths. On success (a non-null account and
 * status "1") the new account is marked logged in with auto-login, keeps the client id of the
 * account it replaces, and is stored in BaseApplication. The chat session is then pointed at the
 * new user, the panel is closed and HomeActivity is asked for the user's details. Any other result
 * only shows the returned message.
 */
package com.telsario.edu.stu.activity;

import android.util.Log;
import android.view.View;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.LoginListener;
import com.telsario.edu.stu.util.CommonUtils;
import com.adtask.util.ChatUserSession;

/**
 * 首页登录面板第三方帐号登录的回调：成功则保存帐号，收起登录面板
 */
class PhoneBindCallback implements LoginListener
{

    PhoneBindCallback(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoginResult(UserAccount useraccount, String status, String message, boolean flag)
    {
        CommonUtils.dismissLoading();
        // Both conditions must hold; a non-null account with any status other than "1" is treated
        // as a failure.
        if (useraccount != null && status.equals("1"))
        {
            useraccount.setLoginState("1");
            useraccount.setAutoLogin("1");
            // The client id is read from the account still stored in BaseApplication, so it must
            // come before the setUserAccount call on the next line replaces that account.
            useraccount.setClientId(BaseApplication.getUserAccount().getClientId());
            BaseApplication.setUserAccount(useraccount);
            // A failure here is logged and swallowed so that the panel still closes and the
            // details are still requested.
            try
            {
                ChatUserSession.setCurrentUserId(BaseApplication.getUserAccount().getUserId());
            }
            catch (Exception exception)
            {
                Log.e("DAi", "ChatUserSession.setCurrentUserId \u53D1\u751F\u9519\u8BEF");
                exception.printStackTrace();
            }
            activity.setUserIdForWall();
            CommonUtils.hideKeyboard(activity.mActivity);
            activity.findViewById(R.id.ll_layout).setVisibility(View.GONE);
            // By now getUserAccount returns the newly stored account, so details are requested for
            // the user who just logged in.
            activity.requestDetail(BaseApplication.getUserAccount());
            CommonUtils.showToast(activity.mContext, "\u767B\u5F55\u6210\u529F\uFF01");
        } else
        {
            CommonUtils.showToast(activity.mContext, message);
        }
    }

    final HomeActivity activity;
}
