/*
 * Requests a verification code for the phone number in the dialog. Only clicks from the get-code
 * button act. A valid number starts the 60-second countdown, locks the button and sends the
 * request through ValidateCodeLoader, with HomeSendCodeCallback handling the reply.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

import com.telsario.edu.stu.network.api.ValidateCodeLoader;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;
import com.telsario.edu.stu.R;

class HomeSendCodeClickListener
    implements View.OnClickListener
{

    HomeSendCodeClickListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Read before the id check, so it happens for every click, including ids that are ignored.
        String s = activity.dialogPhoneInput.getText().toString();
        switch(view.getId())
        {
        case R.id.getCheckCode: 
            // A blank number is rejected before the format check, each with its own toast, and no
            // request is sent.
            if(StringUtils.isBlank(s))
            {
                CommonUtils.showToast(activity.mContext, "\u8BF7\u8F93\u5165\u60A8\u6CE8\u518C\u65F6\u7684\u624B\u673A\u53F7\u7801");
                return;
            }
            if(!CommonUtils.isValidPhone(s))
            {
                CommonUtils.showToast(activity.mContext, "\u624B\u673A\u53F7\u7801\u8F93\u5165\u6709\u8BEF\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165");
                return;
            } else
            {
                CommonUtils.showLoading(activity.mActivity);
                // The first tick is scheduled after 100 ms. After that, HomeCountdownRunnable
                // reschedules itself every second until removed.
                activity.handler.postDelayed(activity.countdownRunnable, 100L);
                activity.countdownButton.setText("60");
                // Disabling the button stops repeat requests while the countdown runs.
                activity.countdownButton.setEnabled(false);
                activity.countdownButton.setSelected(true);
                // The countdown starts before the reply arrives. A failed request leaves it
                // running, with only the toast from the callback.
                ValidateCodeLoader.getInstance().requestValidateCode(s, "aregister", new HomeSendCodeCallback(this), CommonUtils.isNetworkAvailable(activity.mContext));
                return;
            }

        default:
            return;
        }
    }

    final HomeActivity activity;
}
