/*
 * Confirm action for the exitMode "2" update dialog. It calls downloadApk with footer.url and then
 * continues to initGuide; the holder is captured at construction, so its footer must still be
 * non-null when onClose runs.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.ViewStateHolder;
import com.telsario.edu.stu.dialog.CloseCallback;

class ForceUpdateConfirmCallback
    implements CloseCallback
{

    final CheckUpdateResultCallback parent;
    final ViewStateHolder result;

    ForceUpdateConfirmCallback(CheckUpdateResultCallback callback, ViewStateHolder holder)
    {
        parent = callback;
        result = holder;
    }

    public void onClose()
    {
        parent.activity.downloadApk(result.footer.url);
        parent.activity.initGuide();
    }
}
