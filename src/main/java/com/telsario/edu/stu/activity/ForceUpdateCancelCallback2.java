/*
 * Dismiss action for the exitMode "2" version notice; its onExit runs no action when the notice's
 * exit path fires.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.dialog.ExitCallback;

class ForceUpdateCancelCallback2 implements ExitCallback {
    final VersionCheckCallback owner;

    ForceUpdateCancelCallback2(VersionCheckCallback versionCheckCallback) {
        this.owner = versionCheckCallback;
    }

    @Override
    public void onExit() {
    }
}
