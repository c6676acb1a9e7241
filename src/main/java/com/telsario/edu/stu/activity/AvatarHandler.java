/*
 * Receives an asynchronously loaded avatar on the thread whose Looper this Handler was built on
 * and puts it into the activity's avatar view.
 */
package com.telsario.edu.stu.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class AvatarHandler extends Handler {
    final PersonalInfoSettingActivity activity;

    AvatarHandler(PersonalInfoSettingActivity activity) {
        this.activity = activity;
    }

    /* 接收异步加载的头像图片 */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        Bitmap bm = data.getParcelable("bmp");
        // A message whose bundle has no bitmap under "bmp" leaves the view unchanged.
        if (null != bm) {
            activity.avatarView.setImageBitmap(bm);
        }
    }
}
