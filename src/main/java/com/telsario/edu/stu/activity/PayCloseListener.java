/*
 * Closes MmPayActivity on any click of the view it is attached to.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class PayCloseListener implements View.OnClickListener {
    final MmPayActivity activity;

    PayCloseListener(MmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
