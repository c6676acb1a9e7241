/*
 * Close callback for the exit-mode "2" notice dialog. It starts the APK download from the footer
 * URL held in the stored check result and then calls initGuide on the same activity.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.ViewStateHolder;
import com.telsario.edu.stu.dialog.CloseCallback;

class CheckUpdateOkCallback implements CloseCallback {
    final CheckResultCallback parent;
    final ViewStateHolder result;

    CheckUpdateOkCallback(CheckResultCallback checkResultCallback, ViewStateHolder viewStateHolder) {
        this.parent = checkResultCallback;
        this.result = viewStateHolder;
    }

    @Override
    public void onClose() {
        this.parent.activity.downloadApk(this.result.footer.url);
        this.parent.activity.initGuide();
    }
}
