/*
 * Refreshes MmPayActivity's payment view on every check change in the group, whatever checkedId
 * is, including -1 when the check is cleared.
 */
package com.telsario.edu.stu.activity;

import android.widget.RadioGroup;

class PayTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MmPayActivity activity;

    PayTypeCheckListener(MmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.refreshPayView();
    }
}
