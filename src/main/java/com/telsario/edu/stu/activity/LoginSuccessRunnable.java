/*
 * Delayed success step of LoginWithNameCallback. It shows the success toast and opens HomeActivity
 * from the callback's LoginActivity context, and it is posted two seconds after the account is
 * stored.
 */
package com.telsario.edu.stu.activity;

import android.content.Intent;

import com.telsario.edu.stu.util.CommonUtils;

class LoginSuccessRunnable
    implements Runnable
{

    final LoginWithNameCallback parent;

    LoginSuccessRunnable(LoginWithNameCallback loginwithnamecallback)
    {
        parent = loginwithnamecallback;
    }

    public void run()
    {
        CommonUtils.showToast(parent.activity.mContext, "\u767B\u5F55\u6210\u529F\uFF01");
        Intent intent = new Intent(parent.activity.mContext, HomeActivity.class);
        parent.activity.startActivity(intent);
    }
}
