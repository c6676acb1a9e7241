/*
 * Disables the pay button and submits the order. OrderCreateCallback re-enables the button when
 * the reply arrives, so taps in between cannot submit twice.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class SmsSubmitClickListener implements View.OnClickListener {
    final SMSActivity activity;

    SmsSubmitClickListener(SMSActivity sMSActivity) {
        this.activity = sMSActivity;
    }

    @Override
    public void onClick(View v) {
        activity.payButton.setEnabled(false);
        activity.submitOrder();
    }
}
