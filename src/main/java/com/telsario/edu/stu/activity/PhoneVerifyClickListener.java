/*
 * Confirm button of the phone-verify dialog in the third-party login flow. It reads the phone
 * number and code from the dialog fields and checks that the number is non-blank and valid. It
 * then compares the code with activity.pendingPhone, the value SendCodeCallback stored from the
 * server. A match stops the countdown, closes the dialog and calls fetchUserInfo; a blank or
 * mismatched code only shows a toast and leaves the dialog open.
 */
package com.telsario.edu.stu.activity;

import android.app.Dialog;
import android.view.View;

import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;

class PhoneVerifyClickListener
    implements android.view.View.OnClickListener
{

    final LoginActivity activity;
    final Dialog dialog;
    /**
     * Set from the constructor's platform argument and passed as the first argument to
     * fetchUserInfo.
     */
    final String phone;
    /**
     * Set from the constructor's mediaType argument and passed as the second argument to
     * fetchUserInfo.
     */
    final String thirdPartyId;

    PhoneVerifyClickListener(LoginActivity loginActivity, Dialog verifyDialog, String platform, String mediaType)
    {
        activity = loginActivity;
        dialog = verifyDialog;
        phone = platform;
        thirdPartyId = mediaType;
    }

    public void onClick(View view)
    {
        String phoneNumber = activity.dialogEditFirst.getText().toString();
        String code = activity.dialogEditSecond.getText().toString();
        if (StringUtils.isBlank(phoneNumber))
        {
            CommonUtils.showToast(activity.mContext, "\u8BF7\u8F93\u5165\u60A8\u6CE8\u518C\u65F6\u7684\u624B\u673A\u53F7\u7801");
            return;
        }
        if (!CommonUtils.isValidPhone(phoneNumber))
        {
            CommonUtils.showToast(activity.mContext, "\u624B\u673A\u53F7\u7801\u8F93\u5165\u6709\u8BEF\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165");
            return;
        }
        // Only a non-blank code equal to pendingPhone passes; while pendingPhone is null, no code
        // matches.
        if (!StringUtils.isBlank(code) && code.equals(activity.pendingPhone))
        {
            // Removing countdownTask keeps the countdown from ticking after verification succeeds.
            activity.handler.removeCallbacks(activity.countdownTask);
            if (dialog.isShowing())
            {
                dialog.dismiss();
            }
            // The typed number and the stored code are passed along with the two values kept from
            // construction.
            activity.fetchUserInfo(phone, thirdPartyId, phoneNumber, activity.pendingPhone);
        } else
        if (StringUtils.isBlank(code))
        {
            CommonUtils.showToast(activity.mActivity, "\u8BF7\u5148\u8F93\u5165\u9A8C\u8BC1\u7801");
            return;
        } else
        if (!code.equals(activity.pendingPhone))
        {
            CommonUtils.showToast(activity.mActivity, "\u9A8C\u8BC1\u7801\u8F93\u5165\u9519\u8BEF");
            return;
        }
        if (dialog.isShowing())
        {
            dialog.dismiss();
            return;
        }
    }
}
