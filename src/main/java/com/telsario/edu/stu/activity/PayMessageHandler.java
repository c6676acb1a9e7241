/*
 * Passes a message whose what is 100 to handlePayMessage, casting obj to String. Every other
 * message is ignored.
 */
package com.telsario.edu.stu.activity;

import android.os.Handler;
import android.os.Message;

class PayMessageHandler extends Handler {
    final MmPayActivity activity;

    PayMessageHandler(MmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                activity.handlePayMessage((String) msg.obj);
                break;
        }
    }
}
