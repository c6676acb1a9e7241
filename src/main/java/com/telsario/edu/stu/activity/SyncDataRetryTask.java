/*
 * Downloads the picture at result.header.pictureUrl and then stores header.updateTime under
 * "lastupdatetime" in loadingPrefs. Any exception, including a null header, shows a fixed error
 * toast and leaves the stored time unchanged.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.ViewStateHolder;
import com.telsario.edu.stu.util.CommonUtils;

class SyncDataRetryTask
    implements Runnable
{

    final LoginActivity activity;
    final ViewStateHolder result;

    SyncDataRetryTask(LoginActivity loginActivity, ViewStateHolder stateHolder)
    {
        activity = loginActivity;
        result = stateHolder;
    }

    public void run()
    {
        try
        {
            activity.downloadPicture(result.header.pictureUrl);
            // The time is stored only after downloadPicture returns without throwing.
            activity.loadingPrefs.edit().putString("lastupdatetime", result.header.updateTime).commit();
            return;
        }
        catch (Exception exception)
        {
            CommonUtils.showToast(activity.mContext, "\u6570\u636E\u83B7\u53D6\u5931\u8D25");
        }
    }
}
