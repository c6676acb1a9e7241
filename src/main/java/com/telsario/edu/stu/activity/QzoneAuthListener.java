/*
 * Handles the QQ authorization result for HomeActivity. Cancel and failure are only logged.
 * Success sets the user as Frontia's current account, keeps the access token in verifyPhone and
 * shows the loading indicator. It then starts a third-party login with the user id and "qq", and
 * the answer goes to HomeQqLoginCallback.
 */
package com.telsario.edu.stu.activity;

import android.util.Log;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.FrontiaUser;
import com.baidu.frontia.api.FrontiaAuthorizationListener;
import com.telsario.edu.stu.network.api.ThirdPartyLoginApi;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * QQ授权完成回调（首页登录面板）
 */
class QzoneAuthListener implements FrontiaAuthorizationListener.AuthorizationListener
{

    QzoneAuthListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel()
    {
        Log.v("BD", "QQ : cancel");
    }

    @Override
    public void onFailure(int i, String s)
    {
        Log.v("BD", (new StringBuilder("QQ :  errCode:")).append(i).append(", errMsg:").append(s).toString());
    }

    @Override
    public void onSuccess(FrontiaUser frontiauser)
    {
        Frontia.setCurrentAccount(frontiauser);
        activity.verifyPhone = frontiauser.getAccessToken();
        CommonUtils.showLoading(activity.mActivity);
        (new ThirdPartyLoginApi()).login(frontiauser.getId(), "qq", new HomeQqLoginCallback(this), CommonUtils.isNetworkAvailable(activity.mActivity));
    }

    final HomeActivity activity;
}
