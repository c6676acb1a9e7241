/*
 * Starts the order check after the recharge SMS is sent. It resets the progress dialog, marks it
 * as checking, and queries the order by the code that OrderCreateCallback stored.
 */
package com.telsario.edu.stu.activity;

class SmsPollRunnable implements Runnable {
    final SmsSendStatusReceiver receiver;

    SmsPollRunnable(SmsSendStatusReceiver smsSendStatusReceiver) {
        this.receiver = smsSendStatusReceiver;
    }

    @Override
    public void run() {
        this.receiver.activity.progressDialog.reset();
        this.receiver.activity.progressDialog.setChecking(true);
        this.receiver.activity.queryOrder(this.receiver.activity.orderCode);
    }
}
