/*
 * Exit callback for the notice dialog that finishes the activity held by its parent check
 * callback.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.dialog.ExitCallback;

class CheckCancelCallback implements ExitCallback {
    final CheckResultCallback parent;

    CheckCancelCallback(CheckResultCallback checkResultCallback) {
        this.parent = checkResultCallback;
    }

    @Override
    public void onExit() {
        this.parent.activity.finish();
    }
}
