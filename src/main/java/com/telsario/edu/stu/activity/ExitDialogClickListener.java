/*
 * Dialog button handler that finishes the loading activity and then ends the whole process with
 * System.exit(0); the button index is ignored.
 */
package com.telsario.edu.stu.activity;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final LoadingActivity activity;

    ExitDialogClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
        System.exit(0);
    }
}
