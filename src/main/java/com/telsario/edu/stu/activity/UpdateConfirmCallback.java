/*
 * Confirm action for the exitMode "1" version notice: it starts the APK download from the footer
 * URL of the version result held since VersionCheckCallback built the dialog.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.ViewStateHolder;
import com.telsario.edu.stu.dialog.CloseCallback;

class UpdateConfirmCallback implements CloseCallback {
    final VersionCheckCallback owner;
    final ViewStateHolder versionInfo;

    UpdateConfirmCallback(VersionCheckCallback versionCheckCallback, ViewStateHolder viewStateHolder) {
        this.owner = versionCheckCallback;
        this.versionInfo = viewStateHolder;
    }

    @Override
    public void onClose() {
        this.owner.activity.downloadApk(this.versionInfo.footer.url);
    }
}
