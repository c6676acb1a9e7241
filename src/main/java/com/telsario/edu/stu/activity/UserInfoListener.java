/*
 * After Baidu Frontia authorization, receives the third-party user's details and submits a
 * third-party registration with them. The registration also carries the platform, SMS code and
 * mobile given to the constructor, plus the activity's verifyPhone. HomeThirdPartyRegisterCallback
 * receives this listener and the user details so it can handle the server's reply.
 */
package com.telsario.edu.stu.activity;

import android.util.Log;

import com.baidu.frontia.FrontiaUser.FrontiaUserDetail;
import com.baidu.frontia.api.FrontiaAuthorizationListener;
import com.telsario.edu.stu.network.api.ThirdPartyRegisterApi;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * 获取第三方用户信息后提交注册（首页登录面板）
 */
class UserInfoListener implements FrontiaAuthorizationListener.UserInfoListener
{

    UserInfoListener(HomeActivity activity, String platform, String smsCode, String mobile)
    {
        this.activity = activity;
        this.platform = platform;
        this.smsCode = smsCode;
        this.mobile = mobile;
    }

    @Override
    public void onFailure(int i, String s)
    {
        // A failed user-info fetch only clears the loading indicator and logs the error code and
        // message; the user sees no message.
        CommonUtils.dismissLoading();
        Log.v("BD", (new StringBuilder("errCode:")).append(i).append(", errMsg:").append(s).toString());
    }

    /**
     * verifyPhone is read from the activity when this call succeeds, not when the listener was
     * built.
     */
    @Override
    public void onSuccess(FrontiaUserDetail frontiauserdetail)
    {
        (new ThirdPartyRegisterApi()).register("", platform, activity.verifyPhone, frontiauserdetail.getId(), frontiauserdetail.getName(), frontiauserdetail.getHeadUrl(), smsCode, mobile, new HomeThirdPartyRegisterCallback(this, frontiauserdetail), CommonUtils.isNetworkAvailable(activity.mActivity));
    }

    final HomeActivity activity;
    final String platform;
    final String smsCode;
    final String mobile;
}
