/*
 * Receives the verification-code request result and dismisses loading. retCode "1" stores the
 * returned validateCode in activity.pendingPhone, where PhoneVerifyClickListener compares it with
 * the typed code, and shows a sent toast; any other code shows a failure toast.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.network.api.ValidateCodeCallback;
import com.telsario.edu.stu.util.CommonUtils;

class SendCodeCallback
    implements ValidateCodeCallback
{

    final SendCodeClickListener parent;

    SendCodeCallback(SendCodeClickListener clickListener)
    {
        parent = clickListener;
    }

    public void onValidateCodeResult(String retCode, String message, String validateCode, boolean failed)
    {
        CommonUtils.dismissLoading();
        // retCode must be non-null here, because equals is called on it.
        if (!retCode.equals("1"))
        {
            CommonUtils.showToast(parent.activity.mContext, "\u83B7\u53D6\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5");
        } else
        {
            parent.activity.pendingPhone = validateCode;
            CommonUtils.showToast(parent.activity.mContext, "\u9A8C\u8BC1\u7801\u5DF2\u53D1\u9001\uFF0C\u8BF7\u67E5\u770B\u624B\u673A");
        }
    }
}
