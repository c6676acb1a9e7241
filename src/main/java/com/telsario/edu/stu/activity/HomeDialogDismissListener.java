/*
 * Stops the verification countdown when the dialog closes and resets it to 60 seconds, so the next
 * dialog starts a fresh count.
 */
package com.telsario.edu.stu.activity;

import android.content.DialogInterface;

class HomeDialogDismissListener
    implements DialogInterface.OnDismissListener
{

    HomeDialogDismissListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface)
    {
        if(activity.handler != null)
            activity.handler.removeCallbacks(activity.countdownRunnable);
        // Matches the "60" label that HomeSendCodeClickListener puts on the button when a
        // countdown starts.
        activity.countdownSeconds = 60;
    }

    final HomeActivity activity;
}
