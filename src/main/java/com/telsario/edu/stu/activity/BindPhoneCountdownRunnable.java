/*
 * Drives a once-per-second countdown on ChangeBindPhoneActivity. Each run re-posts the activity's
 * countdownRunnable on its handler one second later, then calls tickCountdown.
 */
package com.telsario.edu.stu.activity;

class BindPhoneCountdownRunnable
    implements Runnable
{

    final ChangeBindPhoneActivity activity;

    BindPhoneCountdownRunnable(ChangeBindPhoneActivity changebindphoneactivity)
    {
        activity = changebindphoneactivity;
    }

    public void run()
    {
        // Rescheduling comes before the tick, so the loop goes on until something removes
        // countdownRunnable from the handler.
        activity.handler.postDelayed(activity.countdownRunnable, 1000L);
        activity.tickCountdown();
    }
}
