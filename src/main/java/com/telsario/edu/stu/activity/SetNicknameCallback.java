/*
 * Handles the nickname change reply and always dismisses the loading indicator first. Code "1"
 * from a non-cached reply stores the nickname captured at construction, saves the account and
 * redraws the user view. Any other reply, cached ones included, toasts a failure.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.network.api.NickNameCallback;
import com.telsario.edu.stu.util.CommonUtils;

class SetNicknameCallback implements NickNameCallback {
    final PersonalInfoSettingActivity activity;
    final String nickname;

    SetNicknameCallback(PersonalInfoSettingActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onResult(String code, String message, boolean cached) {
        CommonUtils.dismissLoading();
        if ("1".equals(code) && !cached) {
            // The nickname this callback was created with is stored and saved.
            activity.userInfo.setNickname(nickname);
            BaseApplication.setUserAccount(activity.userInfo);
            activity.showUser();
            CommonUtils.showToast(activity.mActivity, "设置昵称成功");
        } else {
            CommonUtils.showToast(activity.mActivity, "设置失败，请重试");
        }
    }
}
