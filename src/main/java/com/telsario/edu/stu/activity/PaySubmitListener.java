/*
 * Disables the submit button before submitPay, so repeat taps do nothing until PayOrderCallback or
 * a billing failure re-enables it.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class PaySubmitListener implements View.OnClickListener {
    final MmPayActivity activity;

    PaySubmitListener(MmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitButton.setEnabled(false);
        activity.submitPay();
    }
}
