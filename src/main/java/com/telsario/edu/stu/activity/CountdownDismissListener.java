/*
 * Stops LoginActivity's verification-code countdown when its dialog closes. It removes any pending
 * countdownTask from the handler and resets countdownSeconds to 60, so the next countdown starts
 * full.
 */
package com.telsario.edu.stu.activity;

import android.content.DialogInterface;

class CountdownDismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    final LoginActivity activity;

    CountdownDismissListener(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public void onDismiss(DialogInterface dialoginterface)
    {
        // The null check avoids a NullPointerException if handler is unset when the dialog is
        // dismissed.
        if (activity.handler != null)
        {
            activity.handler.removeCallbacks(activity.countdownTask);
        }
        activity.countdownSeconds = 60;
    }
}
