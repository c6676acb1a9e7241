/*
 * Cancel action for the exitMode "1" update dialog. It finishes LoginActivity, unlike the mode "2"
 * cancel, which continues to initGuide.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.dialog.ExitCallback;

class UpdateDialogCancelCallback
    implements ExitCallback
{

    final CheckUpdateResultCallback parent;

    UpdateDialogCancelCallback(CheckUpdateResultCallback checkupdateresultcallback)
    {
        parent = checkupdateresultcallback;
    }

    public void onExit()
    {
        parent.activity.finish();
    }
}
