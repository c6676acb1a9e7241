/*
 * Exit callback for the exit-mode "2" dialog. Dismissing that dialog continues to the guide
 * instead of finishing the activity.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.dialog.ExitCallback;

class CheckUpdateCancelCallback implements ExitCallback {
    final CheckResultCallback parent;

    CheckUpdateCancelCallback(CheckResultCallback checkResultCallback) {
        this.parent = checkResultCallback;
    }

    @Override
    public void onExit() {
        this.parent.activity.initGuide();
    }
}
