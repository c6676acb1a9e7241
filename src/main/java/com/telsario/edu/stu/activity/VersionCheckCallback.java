/*
 * Handles the version-check reply on the settings screen. Account data in the reply updates the
 * session user's client id, stores that user app-wide, and sets the chat user id. The footer's
 * exitMode then chooses what to show. Modes "1" and "2" open a full-screen NoticeDialog with the
 * hint and URL, each with its own pair of confirm and cancel callbacks, and any other non-blank
 * mode shows an up-to-date toast.
 */
package com.telsario.edu.stu.activity;


import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.ViewStateHolder;
import com.telsario.edu.stu.dialog.NoticeDialog;
import com.telsario.edu.stu.network.api.CheckListener;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.StringUtils;
import com.adtask.util.ChatUserSession;

class VersionCheckCallback implements CheckListener {
    final SettingActivity activity;

    VersionCheckCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onCheckResult(ViewStateHolder result, boolean hasError) {
        // Dismissed first, so the loading indicator closes even when the reply is dropped.
        CommonUtils.dismissLoading();
        if (result == null || hasError) {
            return;
        }
        if (result.account != null) {
            this.activity.sessionUser.setClientId(result.account.getClientId());
            BaseApplication.setUserAccount(this.activity.sessionUser);
            ChatUserSession.setUserId(result.account.getUserId());
        }
        // A missing footer or a blank exitMode shows nothing at all, not even the up-to-date
        // toast.
        if (result.footer != null && !StringUtils.isBlank(result.footer.exitMode)) {
            if ("1".equals(result.footer.exitMode)) {
                // The callbacks keep this result, so confirming downloads from the same footer URL
                // that the dialog shows.
                new NoticeDialog(this.activity.mActivity, R.style.Dialog_Fullscreen, result.footer.exitMode, result.footer.hint, result.footer.url, new UpdateConfirmCallback(this, result), new UpdateCancelCallback(this)).show();
            } else if ("2".equals(result.footer.exitMode)) {
                new NoticeDialog(this.activity.mActivity, R.style.Dialog_Fullscreen, result.footer.exitMode, result.footer.hint, result.footer.url, new ForceUpdateConfirmCallback2(this, result), new ForceUpdateCancelCallback2(this)).show();
            } else {
                CommonUtils.showToast(this.activity.mActivity, "当前已是最新版本");
            }
        }
    }
}
