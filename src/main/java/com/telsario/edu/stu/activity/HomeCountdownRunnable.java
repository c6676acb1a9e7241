/*
 * Drives the verification-code countdown once a second on the home screen's handler.
 */
package com.telsario.edu.stu.activity;

class HomeCountdownRunnable
    implements Runnable
{

    HomeCountdownRunnable(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // The next tick is posted before tickCountdown runs. A removeCallbacks call made during or
        // after the tick therefore also cancels the tick just posted and stops the loop.
        activity.handler.postDelayed(activity.countdownRunnable, 1000L);
        activity.tickCountdown();
    }

    final HomeActivity activity;
}
