/*
 * Runnable wrapper so that the loading activity's finish call can be scheduled.
 */
package com.telsario.edu.stu.activity;

class FinishRunnable implements Runnable {
    final LoadingActivity activity;

    FinishRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
