/*
 * Dismisses the shared loading indicator through CommonUtils.dismissLoading; LoginWithNameCallback
 * posts this three seconds after a successful login.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.util.CommonUtils;

class HideProgressRunnable
    implements Runnable
{

    final LoginWithNameCallback parent;

    HideProgressRunnable(LoginWithNameCallback loginwithnamecallback)
    {
        parent = loginwithnamecallback;
    }

    public void run()
    {
        CommonUtils.dismissLoading();
    }
}
