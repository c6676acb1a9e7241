package com.telsario.edu.stu.activity;

import android.app.Dialog;
import android.view.View;

import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;

class HomeRegisterConfirmClickListener
    implements View.OnClickListener
{

    HomeRegisterConfirmClickListener(HomeActivity activity, Dialog dialog1, String s, String s1)
    {
        this.activity = activity;
        dialog = dialog1;
        firstText = s;
        secondText = s1;
    }

    @Override
    public void onClick(View view)
    {
        String s = activity.dialogPhoneInput.getText().toString();
        String s1 = activity.dialogCodeInput.getText().toString();
        if(StringUtils.isBlank(s))
            CommonUtils.showToast(activity.mContext, "\u8BF7\u8F93\u5165\u60A8\u6CE8\u518C\u65F6\u7684\u624B\u673A\u53F7\u7801");
        else
        if(!CommonUtils.isValidPhone(s))
        {
            CommonUtils.showToast(activity.mContext, "\u624B\u673A\u53F7\u7801\u8F93\u5165\u6709\u8BEF\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165");
        } else
        {
            if(!StringUtils.isBlank(s1) && s1.equals(activity.pendingCode))
            {
                activity.handler.removeCallbacks(activity.countdownRunnable);
                if(dialog.isShowing())
                    dialog.dismiss();
                activity.fetchUserInfo(firstText, secondText, s, activity.pendingCode);
            } else
            if(StringUtils.isBlank(s1))
                CommonUtils.showToast(activity.mActivity, "\u8BF7\u5148\u8F93\u5165\u9A8C\u8BC1\u7801");
            else
            if(!s1.equals(activity.pendingCode))
                CommonUtils.showToast(activity.mActivity, "\u9A8C\u8BC1\u7801\u8F93\u5165\u9519\u8BEF");
            if(dialog.isShowing() && !StringUtils.isBlank(s1) && s1.equals(activity.pendingCode))
                dialog.dismiss();
        }
    }

    final HomeActivity activity;
    final Dialog dialog;
    final String firstText;
    final String secondText;
}
