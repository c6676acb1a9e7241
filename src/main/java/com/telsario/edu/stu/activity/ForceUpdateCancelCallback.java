/*
 * Cancel action for the exitMode "2" update dialog built in CheckUpdateResultCallback. Rather than
 * closing anything, it continues to LoginActivity.initGuide.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.dialog.ExitCallback;

class ForceUpdateCancelCallback
    implements ExitCallback
{

    final CheckUpdateResultCallback parent;

    ForceUpdateCancelCallback(CheckUpdateResultCallback checkupdateresultcallback)
    {
        parent = checkupdateresultcallback;
    }

    public void onExit()
    {
        parent.activity.initGuide();
    }
}
