/*
 * Click handler that only dismisses the activity's popup window, so the popup must already exist
 * when it fires.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final ICheckToTchActivity activity;

    DismissOnClickListener(ICheckToTchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.popupWindow.dismiss();
    }
}
