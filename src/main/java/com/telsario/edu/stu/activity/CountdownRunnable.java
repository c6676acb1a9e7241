/*
 * Runs LoginActivity's countdownTask loop. Each run re-posts activity.countdownTask one second
 * later and then calls tickCountdown; removing countdownTask from the handler ends the loop.
 */
package com.telsario.edu.stu.activity;

class CountdownRunnable
    implements Runnable
{

    final LoginActivity activity;

    CountdownRunnable(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public void run()
    {
        activity.handler.postDelayed(activity.countdownTask, 1000L);
        activity.tickCountdown();
    }
}
