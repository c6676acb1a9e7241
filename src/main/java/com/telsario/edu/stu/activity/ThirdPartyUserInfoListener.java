/*
 * Receives third-party user details once fetched and registers that user.
 * ThirdPartyRegisterApi.register is given the phone, the cached access token, the user's id, name
 * and avatar URL, and the name and password kept here. A ThirdPartyLoginCallback holding the
 * details handles the result, while failures are only logged and no registration happens.
 */
package com.telsario.edu.stu.activity;

import android.util.Log;

import com.baidu.frontia.FrontiaUser.FrontiaUserDetail;
import com.telsario.edu.stu.network.api.ThirdPartyRegisterApi;
import com.telsario.edu.stu.util.CommonUtils;

class ThirdPartyUserInfoListener
    implements com.baidu.frontia.api.FrontiaAuthorizationListener.UserInfoListener
{

    final LoginActivity activity;
    final String phone;
    final String name;
    final String password;

    ThirdPartyUserInfoListener(LoginActivity loginActivity, String phoneNumber, String userName, String userPassword)
    {
        activity = loginActivity;
        phone = phoneNumber;
        name = userName;
        password = userPassword;
    }

    public void onFailure(int i, String errMsg)
    {
        Log.v("BD", (new StringBuilder("errCode:")).append(i).append(", errMsg:").append(errMsg).toString());
    }

    /**
     * activity.cachedString must already hold the access token set by the QQ or Weibo auth
     * listener.
     */
    public void onSuccess(FrontiaUserDetail userDetail)
    {
        (new ThirdPartyRegisterApi()).register("", phone, activity.cachedString, userDetail.getId(), userDetail.getName(), userDetail.getHeadUrl(), name, password, new ThirdPartyLoginCallback(this, userDetail), CommonUtils.isNetworkAvailable(activity.mActivity));
    }
}
