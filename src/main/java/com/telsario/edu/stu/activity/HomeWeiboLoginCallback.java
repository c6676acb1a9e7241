/*
 * Handles the reply from the Weibo third-party login. If the server reports no linked mobile
 * number, it opens the phone-verification dialog. Otherwise it fetches user info directly.
 */
package com.telsario.edu.stu.activity;

import android.text.TextUtils;

import com.baidu.frontia.api.FrontiaAuthorization.MediaType;
import com.telsario.edu.stu.network.api.ThirdPartyLoginListener2;
import com.telsario.edu.stu.util.CommonUtils;

class HomeWeiboLoginCallback implements ThirdPartyLoginListener2
{

    HomeWeiboLoginCallback(HomeWeiboAuthListener authListener)
    {
        listener = authListener;
    }

    @Override
    public void onThirdPartyLoginResult(String code, String message, String mobile, boolean failed)
    {
        // Dismissed for every reply, including failures, which are otherwise ignored.
        CommonUtils.dismissLoading();
        // TextUtils.equals accepts nulls, so a null code is treated as not "1".
        if(TextUtils.equals("1", code))
            if(TextUtils.equals("no", mobile))
                listener.activity.showVerifyDialog("weibo", MediaType.SINAWEIBO.toString());
            else
                listener.activity.fetchUserInfo("weibo", MediaType.SINAWEIBO.toString(), "", "");
    }

    final HomeWeiboAuthListener listener;
}
