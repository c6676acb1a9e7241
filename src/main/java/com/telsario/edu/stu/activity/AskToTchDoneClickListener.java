/*
 * Closes the ask-to-teacher popup window on click. No selection or input is read or changed here.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class AskToTchDoneClickListener implements View.OnClickListener {
    final IAskToTchActivity activity;

    AskToTchDoneClickListener(IAskToTchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
