/*
 * Closes the SMS recharge screen when its close view is tapped.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class SmsCloseClickListener implements View.OnClickListener {
    final SMSActivity activity;

    SmsCloseClickListener(SMSActivity sMSActivity) {
        this.activity = sMSActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
