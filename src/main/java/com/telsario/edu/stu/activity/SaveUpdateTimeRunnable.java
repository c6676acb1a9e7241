/*
 * Runnable that downloads the picture named in the result header and then saves the header's
 * update time under "lastupdatetime".
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.ViewStateHolder;
import com.telsario.edu.stu.util.CommonUtils;

class SaveUpdateTimeRunnable implements Runnable {
    final LoadingActivity activity;
    final ViewStateHolder result;

    SaveUpdateTimeRunnable(LoadingActivity activity, ViewStateHolder viewStateHolder) {
        this.activity = activity;
        this.result = viewStateHolder;
    }

    @Override
    public void run() {
        try {
            this.activity.downloadPicture(this.result.header.pictureUrl);
            // The save follows the download in one try block, so a failing download skips the save
            // and only shows a toast.
            this.activity.sharedPreferences.edit().putString("lastupdatetime", this.result.header.updateTime).commit();
        } catch (Exception e) {
            CommonUtils.showToast(this.activity.mContext, "数据获取失败");
        }
    }
}
