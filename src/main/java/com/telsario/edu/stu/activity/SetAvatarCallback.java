/*
 * Handles the avatar upload reply for PersonalInfoSettingActivity. Only code "1" from a non-cached
 * reply stores the new avatar address, built from a fixed base and fileId, in the saved user
 * account. Any other reply, cached ones included, toasts a failure.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.network.api.IconUploadCallback;
import com.telsario.edu.stu.util.CommonUtils;

class SetAvatarCallback implements IconUploadCallback {
    final PersonalInfoSettingActivity activity;

    SetAvatarCallback(PersonalInfoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String code, String fileId, String imageUrl, boolean cached) {
        if ("1".equals(code) && !cached) {
            // The returned icon path becomes the avatar address, then the user info is saved.
            activity.userInfo.setHeadcover("http://edu-api.example/" + fileId);
            BaseApplication.setUserAccount(activity.userInfo);
            CommonUtils.showToast(activity.mActivity, "设置头像成功");
        } else {
            CommonUtils.showToast(activity.mActivity, "设置失败，请重试");
        }
    }
}
