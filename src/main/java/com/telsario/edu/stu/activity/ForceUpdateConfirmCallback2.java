/*
 * Confirm action for the exitMode "2" version notice: it starts the APK download from the URL in
 * the version result captured when VersionCheckCallback built the dialog.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.ViewStateHolder;
import com.telsario.edu.stu.dialog.CloseCallback;

class ForceUpdateConfirmCallback2 implements CloseCallback {
    final VersionCheckCallback owner;
    final ViewStateHolder versionInfo;

    ForceUpdateConfirmCallback2(VersionCheckCallback versionCheckCallback, ViewStateHolder viewStateHolder) {
        this.owner = versionCheckCallback;
        this.versionInfo = viewStateHolder;
    }

    @Override
    public void onClose() {
        // The URL is read at click time from the held result's footer.
        this.owner.activity.downloadApk(this.versionInfo.footer.url);
    }
}
