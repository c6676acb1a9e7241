/*
 * Handles the answer to a third-party account registration started from UserInfoListener: on
 * status "1" it stores the auth details and then submits the phone code with the same account id,
 * phone and platform; any other status toasts the server's message.
 */
package com.telsario.edu.stu.activity;

import android.text.TextUtils;

import com.baidu.frontia.FrontiaUser.FrontiaUserDetail;
import com.telsario.edu.stu.network.api.ThirdPartyLoginListener;
import com.telsario.edu.stu.util.AuthPrefs;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * 第三方帐号注册结果：成功则保存授权信息并用它登录
 */
class HomeThirdPartyRegisterCallback implements ThirdPartyLoginListener
{

    HomeThirdPartyRegisterCallback(UserInfoListener userinfolistener, FrontiaUserDetail frontiauserdetail)
    {
        parent = userinfolistener;
        detail = frontiauserdetail;
    }

    @Override
    public void onRegisterResult(String status, String message, boolean flag)
    {
        CommonUtils.dismissLoading();
        if (TextUtils.equals("1", status))
        {
            // Saved first, with the same three values that are passed on below.
            AuthPrefs.saveAuthInfo(parent.activity.mActivity, detail.getId(), parent.activity.verifyPhone, parent.platform);
            parent.activity.submitPhoneCode(detail.getId(), parent.activity.verifyPhone, parent.platform);
        } else
        {
            CommonUtils.showToast(parent.activity.mContext, message);
        }
    }

    final UserInfoListener parent;
    /**
     * Third-party user whose getId() serves as the account id in both calls.
     */
    final FrontiaUserDetail detail;
}
