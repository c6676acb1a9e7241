/*
 * Handles the result of the QQ third-party login check, dismissing loading first. On status "1", a
 * bindState of "no" opens the verify dialog for "qq" with the QZONE media type, and any other
 * bindState fetches user info directly with an empty phone and code. A status other than "1" does
 * nothing further.
 */
package com.telsario.edu.stu.activity;

import android.text.TextUtils;

import com.baidu.frontia.api.FrontiaAuthorization.MediaType;
import com.telsario.edu.stu.network.api.ThirdPartyLoginListener2;
import com.telsario.edu.stu.util.CommonUtils;

class QqLoginCallback
    implements ThirdPartyLoginListener2
{

    final QqAuthListener parent;

    QqLoginCallback(QqAuthListener qqauthlistener)
    {
        parent = qqauthlistener;
    }

    public void onThirdPartyLoginResult(String status, String message, String bindState, boolean flag)
    {
        CommonUtils.dismissLoading();
        if (TextUtils.equals("1", status))
        {
            if (TextUtils.equals("no", bindState))
            {
                parent.activity.showVerifyDialog("qq", MediaType.QZONE.toString());
                return;
            }
            parent.activity.fetchUserInfo("qq", MediaType.QZONE.toString(), "", "");
        }
    }
}
