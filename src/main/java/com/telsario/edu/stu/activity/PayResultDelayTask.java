/*
 * Runs after PayResultReceiver's delay and puts the pay dialog back into its checking state. It
 * then queries the result for the activity's current orderId.
 */
package com.telsario.edu.stu.activity;

class PayResultDelayTask implements Runnable {
    final PayResultReceiver receiver;

    PayResultDelayTask(PayResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.payDialog.reset();
        receiver.activity.payDialog.setChecking(true);
        receiver.activity.queryPayResult(receiver.activity.orderId);
    }
}
