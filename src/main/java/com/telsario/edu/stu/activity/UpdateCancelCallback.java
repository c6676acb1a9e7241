/*
 * Dismiss action for the exitMode "1" version notice; its onExit runs no action.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.dialog.ExitCallback;

class UpdateCancelCallback implements ExitCallback {
    final VersionCheckCallback owner;

    UpdateCancelCallback(VersionCheckCallback versionCheckCallback) {
        this.owner = versionCheckCallback;
    }

    @Override
    public void onExit() {
    }
}
