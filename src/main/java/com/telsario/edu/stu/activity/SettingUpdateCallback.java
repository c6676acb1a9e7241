/*
 * Reports a failed profile update on the settings screen. Any messageSign other than "1",
 * including null, shows a failure toast, and success stays silent.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.network.api.ProfileUpdateCallback;
import com.telsario.edu.stu.util.CommonUtils;

class SettingUpdateCallback implements ProfileUpdateCallback {
    final SettingActivity activity;

    SettingUpdateCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onResult(String messageSign, String message, boolean hasError) {
        if (!"1".equals(messageSign)) {
            CommonUtils.showToast(this.activity.mContext, "更新信息失败！");
        }
    }
}
