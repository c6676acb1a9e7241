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

    ThirdPartyUserInfoListener(LoginActivity loginactivity, String s, String s1, String s2)
    {
        activity = loginactivity;
        phone = s;
        name = s1;
        password = s2;
    }

    public void onFailure(int i, String s)
    {
        Log.v("BD", (new StringBuilder("errCode:")).append(i).append(", errMsg:").append(s).toString());
    }

    public void onSuccess(FrontiaUserDetail frontiauserdetail)
    {
        (new ThirdPartyRegisterApi()).register("", phone, activity.cachedString, frontiauserdetail.getId(), frontiauserdetail.getName(), frontiauserdetail.getHeadUrl(), name, password, new ThirdPartyLoginCallback(this, frontiauserdetail), CommonUtils.isNetworkAvailable(activity.mActivity));
    }
}
