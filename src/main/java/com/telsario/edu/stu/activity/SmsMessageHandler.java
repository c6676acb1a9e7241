/*
 * Routes messages with what code 100 to SMSActivity.handleSmsMessage, passing obj, which must be a
 * String; other codes are ignored. Built with no Looper, it runs on the looper of the thread that
 * creates it.
 */
package com.telsario.edu.stu.activity;

import android.os.Handler;
import android.os.Message;

class SmsMessageHandler extends Handler {
    final SMSActivity activity;

    SmsMessageHandler(SMSActivity smsActivity) {
        this.activity = smsActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                this.activity.handleSmsMessage((String) msg.obj);
                break;
        }
    }
}
