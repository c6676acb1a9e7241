/*
 * Takes the QQ third-party login answer and acts through the activity held by QzoneAuthListener;
 * the loading indicator is dismissed first in every case.
 */
package com.telsario.edu.stu.activity;

import android.text.TextUtils;

import com.baidu.frontia.api.FrontiaAuthorization.MediaType;
import com.telsario.edu.stu.network.api.ThirdPartyLoginListener2;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * QQ登录结果回调：没有绑定手机号（"no"）时弹框绑定，否则直接取用户信息登录
 */
class HomeQqLoginCallback implements ThirdPartyLoginListener2
{

    HomeQqLoginCallback(QzoneAuthListener authListener)
    {
        listener = authListener;
    }

    @Override
    public void onThirdPartyLoginResult(String code, String message, String mobile, boolean failed)
    {
        CommonUtils.dismissLoading();
        // Any code other than "1" ends here with no message shown.
        if(TextUtils.equals("1", code))
            if(TextUtils.equals("no", mobile))
                listener.activity.showVerifyDialog("qq", MediaType.QZONE.toString());
            else
                listener.activity.fetchUserInfo("qq", MediaType.QZONE.toString(), "", "");
    }

    /**
     * Gives access to the activity that shows the verify dialog or fetches user info.
     */
    final QzoneAuthListener listener;
}
