/*
 * Calls LoginActivity.checkVersion when run, so the version check can be posted to a handler and
 * run later.
 */
package com.telsario.edu.stu.activity;

class DelayedLoginStepRunnable
    implements Runnable
{

    final LoginActivity activity;

    DelayedLoginStepRunnable(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public void run()
    {
        activity.checkVersion();
    }
}
