/*
 * Reports a profile update outcome with a toast. Only code "1" counts as success, and any other
 * code, null included, shows the failure message; the cached flag is ignored.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.network.api.ProfileUpdateCallback;
import com.telsario.edu.stu.util.CommonUtils;

class UpdateInfoResultCallback implements ProfileUpdateCallback {
    final PersonalInfoSettingActivity activity;

    UpdateInfoResultCallback(PersonalInfoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String code, String message, boolean cached) {
        if (!"1".equals(code)) {
            CommonUtils.showToast(activity.mContext, "更新信息失败！");
        } else {
            CommonUtils.showToast(activity.mContext, "更新成功！");
        }
    }
}
