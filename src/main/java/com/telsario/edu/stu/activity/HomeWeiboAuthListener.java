/*
 * Handles the result of Weibo authorization through the Frontia API. On success it records the
 * user as the current account, keeps the access token on the activity, and starts a third-party
 * login whose reply goes to HomeWeiboLoginCallback.
 */
package com.telsario.edu.stu.activity;

import android.util.Log;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.FrontiaUser;
import com.baidu.frontia.api.FrontiaAuthorizationListener;
import com.telsario.edu.stu.network.api.ThirdPartyLoginApi;
import com.telsario.edu.stu.util.CommonUtils;

class HomeWeiboAuthListener implements FrontiaAuthorizationListener.AuthorizationListener
{

    HomeWeiboAuthListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel()
    {
        // Cancel and failure are only logged, and no loading indicator was shown that would need
        // dismissing.
        Log.v("BD", "cancel");
    }

    @Override
    public void onFailure(int i, String s)
    {
        Log.v("BD", (new StringBuilder("errCode:")).append(i).append(", errMsg:").append(s).toString());
    }

    @Override
    public void onSuccess(FrontiaUser frontiauser)
    {
        Frontia.setCurrentAccount(frontiauser);
        // The token is stored in the field named verifyPhone.
        activity.verifyPhone = frontiauser.getAccessToken();
        // Shown here and dismissed in HomeWeiboLoginCallback when the login reply arrives.
        CommonUtils.showLoading(activity.mActivity);
        (new ThirdPartyLoginApi()).login(frontiauser.getId(), "weibo", new HomeWeiboLoginCallback(this), CommonUtils.isNetworkAvailable(activity.mActivity));
    }

    final HomeActivity activity;
}
