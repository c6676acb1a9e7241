package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.ViewStateHolder;
import com.telsario.edu.stu.dialog.CloseCallback;

class ForceUpdateConfirmCallback
    implements CloseCallback
{

    final CheckUpdateResultCallback parent;
    final ViewStateHolder result;

    ForceUpdateConfirmCallback(CheckUpdateResultCallback checkupdateresultcallback, ViewStateHolder viewstateholder)
    {
        parent = checkupdateresultcallback;
        result = viewstateholder;
    }

    public void onClose()
    {
        parent.activity.downloadApk(result.footer.url);
        parent.activity.initGuide();
    }
}
