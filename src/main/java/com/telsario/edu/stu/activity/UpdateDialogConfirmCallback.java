/*
 * Confirm action for the exitMode "1" update dialog. It downloads the APK from footer.url of the
 * result captured at construction and then continues to initGuide, the same steps as the mode "2"
 * confirm.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.ViewStateHolder;
import com.telsario.edu.stu.dialog.CloseCallback;

class UpdateDialogConfirmCallback
    implements CloseCallback
{

    final CheckUpdateResultCallback parent;
    final ViewStateHolder result;

    UpdateDialogConfirmCallback(CheckUpdateResultCallback callback, ViewStateHolder stateHolder)
    {
        parent = callback;
        result = stateHolder;
    }

    public void onClose()
    {
        parent.activity.downloadApk(result.footer.url);
        parent.activity.initGuide();
    }
}
