/*
 * Authorization listener for the QQ sign-in, where cancel and failure are only logged. On success
 * it makes the user the current Frontia account and keeps the access token in
 * activity.cachedString. It then shows loading and calls ThirdPartyLoginApi.login with the user
 * id, platform "qq", a QqLoginCallback and the current network availability.
 */
package com.telsario.edu.stu.activity;

import android.util.Log;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.FrontiaUser;
import com.telsario.edu.stu.network.api.ThirdPartyLoginApi;
import com.telsario.edu.stu.util.CommonUtils;

class QqAuthListener
    implements com.baidu.frontia.api.FrontiaAuthorizationListener.AuthorizationListener
{

    final LoginActivity activity;

    QqAuthListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public void onCancel()
    {
        Log.v("BD", "QQ : cancel");
    }

    public void onFailure(int i, String s)
    {
        Log.v("BD", (new StringBuilder("QQ :  errCode:")).append(i).append(", errMsg:").append(s).toString());
    }

    public void onSuccess(FrontiaUser frontiauser)
    {
        Frontia.setCurrentAccount(frontiauser);
        // ThirdPartyUserInfoListener and ThirdPartyLoginCallback later read cachedString, so it
        // must be set before those steps run.
        activity.cachedString = frontiauser.getAccessToken();
        CommonUtils.showLoading(activity.mActivity);
        (new ThirdPartyLoginApi()).login(frontiauser.getId(), "qq", new QqLoginCallback(this), CommonUtils.isNetworkAvailable(activity.mActivity));
    }
}
