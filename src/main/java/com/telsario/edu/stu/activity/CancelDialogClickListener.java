/*
 * Click handler that dismisses the activity's popup window and changes no other state.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final ICheckToTchActivity activity;

    CancelDialogClickListener(ICheckToTchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.popupWindow.dismiss();
    }
}
