package com.telsario.edu.stu.activity;

import android.text.TextUtils;

import com.baidu.frontia.api.FrontiaAuthorization.MediaType;
import com.telsario.edu.stu.network.api.ThirdPartyLoginListener2;
import com.telsario.edu.stu.util.CommonUtils;

class HomeWeiboLoginCallback implements ThirdPartyLoginListener2
{

    HomeWeiboLoginCallback(HomeWeiboAuthListener homeweibolistener)
    {
        listener = homeweibolistener;
    }

    @Override
    public void onThirdPartyLoginResult(String s, String s1, String s2, boolean flag)
    {
        CommonUtils.dismissLoading();
        if(TextUtils.equals("1", s))
            if(TextUtils.equals("no", s2))
                listener.activity.showVerifyDialog("weibo", MediaType.SINAWEIBO.toString());
            else
                listener.activity.fetchUserInfo("weibo", MediaType.SINAWEIBO.toString(), "", "");
    }

    final HomeWeiboAuthListener listener;
}
