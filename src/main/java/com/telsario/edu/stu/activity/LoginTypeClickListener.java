/*
 * Click handler that sets LoginActivity.step to 1 before calling enterHome, the same pair of steps
 * the guide swipe uses when leaving the guide.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class LoginTypeClickListener
    implements android.view.View.OnClickListener
{

    final LoginActivity activity;

    LoginTypeClickListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public void onClick(View view)
    {
        activity.step = 1;
        activity.enterHome();
    }
}
