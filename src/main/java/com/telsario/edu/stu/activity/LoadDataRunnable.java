/*
 * Runnable wrapper that runs the loading activity's login check when it is executed.
 */
package com.telsario.edu.stu.activity;

class LoadDataRunnable implements Runnable {
    final LoadingActivity activity;

    LoadDataRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.checkLogin();
    }
}
