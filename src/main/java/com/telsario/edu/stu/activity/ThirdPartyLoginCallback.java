/*
 * Handles the registration result for a third-party user, dismissing loading first. On status "1"
 * it saves the third-party id, the access token from activity.cachedString and the parent's phone
 * through AuthPrefs, then logs in with the same three values. Any other status shows the server
 * message as a toast.
 */
package com.telsario.edu.stu.activity;

import android.text.TextUtils;

import com.baidu.frontia.FrontiaUser.FrontiaUserDetail;
import com.telsario.edu.stu.network.api.ThirdPartyLoginListener;
import com.telsario.edu.stu.util.AuthPrefs;
import com.telsario.edu.stu.util.CommonUtils;

class ThirdPartyLoginCallback
    implements ThirdPartyLoginListener
{

    final ThirdPartyUserInfoListener parent;
    final FrontiaUserDetail detail;

    ThirdPartyLoginCallback(ThirdPartyUserInfoListener thirdpartyuserinfolistener, FrontiaUserDetail frontiauserdetail)
    {
        parent = thirdpartyuserinfolistener;
        detail = frontiauserdetail;
    }

    public void onRegisterResult(String status, String message, boolean flag)
    {
        CommonUtils.dismissLoading();
        if (TextUtils.equals("1", status))
        {
            // Saving comes before login, so the stored auth info exists whatever the login
            // outcome.
            AuthPrefs.saveAuthInfo(parent.activity.mActivity, detail.getId(), parent.activity.cachedString, parent.phone);
            parent.activity.login(detail.getId(), parent.activity.cachedString, parent.phone);
            return;
        } else
        {
            CommonUtils.showToast(parent.activity.mContext, message);
            return;
        }
    }
}
