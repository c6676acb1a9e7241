/*
 * Authorization listener for the Weibo sign-in, where cancel and failure are only logged. On
 * success it makes the user the current Frontia account and keeps the access token in
 * activity.cachedString. It then shows loading and calls ThirdPartyLoginApi.login with the user
 * id, platform "weibo", a WeiboLoginCallback and the current network availability.
 */
package com.telsario.edu.stu.activity;

import android.util.Log;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.FrontiaUser;
import com.telsario.edu.stu.network.api.ThirdPartyLoginApi;
import com.telsario.edu.stu.util.CommonUtils;

class WeiboAuthListener
    implements com.baidu.frontia.api.FrontiaAuthorizationListener.AuthorizationListener
{

    final LoginActivity activity;

    WeiboAuthListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public void onCancel()
    {
        Log.v("BD", "cancel");
    }

    public void onFailure(int i, String s)
    {
        Log.v("BD", (new StringBuilder("errCode:")).append(i).append(", errMsg:").append(s).toString());
    }

    public void onSuccess(FrontiaUser frontiauser)
    {
        Frontia.setCurrentAccount(frontiauser);
        // ThirdPartyUserInfoListener and ThirdPartyLoginCallback later read cachedString, so it
        // must be set before those steps run.
        activity.cachedString = frontiauser.getAccessToken();
        CommonUtils.showLoading(activity.mActivity);
        (new ThirdPartyLoginApi()).login(frontiauser.getId(), "weibo", new WeiboLoginCallback(this), CommonUtils.isNetworkAvailable(activity.mActivity));
    }
}
