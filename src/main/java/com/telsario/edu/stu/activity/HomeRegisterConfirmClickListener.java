/*
 * Confirms the phone-verification dialog. It checks the phone number, then compares the entered
 * code with the code the server last sent, which HomeSendCodeCallback stores in pendingCode. On a
 * match it stops the countdown, closes the dialog and fetches user info with the platform and
 * media type given at construction.
 */
package com.telsario.edu.stu.activity;

import android.app.Dialog;
import android.view.View;

import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;

class HomeRegisterConfirmClickListener
    implements View.OnClickListener
{

    HomeRegisterConfirmClickListener(HomeActivity activity, Dialog verifyDialog, String platform, String mediaType)
    {
        this.activity = activity;
        dialog = verifyDialog;
        firstText = platform;
        secondText = mediaType;
    }

    @Override
    public void onClick(View view)
    {
        // Both fields are read on every click, so edits made after a code was sent are seen.
        String phone = activity.dialogPhoneInput.getText().toString();
        String code = activity.dialogCodeInput.getText().toString();
        if(StringUtils.isBlank(phone))
            CommonUtils.showToast(activity.mContext, "\u8BF7\u8F93\u5165\u60A8\u6CE8\u518C\u65F6\u7684\u624B\u673A\u53F7\u7801");
        else
        if(!CommonUtils.isValidPhone(phone))
        {
            CommonUtils.showToast(activity.mContext, "\u624B\u673A\u53F7\u7801\u8F93\u5165\u6709\u8BEF\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165");
        } else
        {
            // If no code was ever received, pendingCode holds whatever value it started with. A
            // non-blank entry that does not equal it falls through to the mismatch toast.
            if(!StringUtils.isBlank(code) && code.equals(activity.pendingCode))
            {
                // Stops the countdown before the dialog closes, so no more ticks reach it.
                activity.handler.removeCallbacks(activity.countdownRunnable);
                if(dialog.isShowing())
                    dialog.dismiss();
                // Passes pendingCode rather than the typed text. At this point the two are equal.
                activity.fetchUserInfo(firstText, secondText, phone, activity.pendingCode);
            } else
            if(StringUtils.isBlank(code))
                CommonUtils.showToast(activity.mActivity, "\u8BF7\u5148\u8F93\u5165\u9A8C\u8BC1\u7801");
            else
            if(!code.equals(activity.pendingCode))
                CommonUtils.showToast(activity.mActivity, "\u9A8C\u8BC1\u7801\u8F93\u5165\u9519\u8BEF");
        }
    }

    final HomeActivity activity;
    final Dialog dialog;
    final String firstText;
    final String secondText;
}
