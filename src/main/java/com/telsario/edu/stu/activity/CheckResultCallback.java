/*
 * Decides what the loading screen does after the check request returns. If the request fails or
 * the result is null, it falls back to the locally stored user: a user whose client id is not "0"
 * goes home, and otherwise the activity logs out and exits. On success it starts the update
 * download, merges the server account, and may show a notice dialog.
 */
package com.telsario.edu.stu.activity;

import android.util.Log;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.data.ViewStateHolder;
import com.telsario.edu.stu.db.DbManager;
import com.telsario.edu.stu.dialog.NoticeDialog;
import com.telsario.edu.stu.network.api.CheckListener;
import com.telsario.edu.stu.util.StringUtils;
import com.telsario.edu.stu.R;

class CheckResultCallback implements CheckListener {
    final LoadingActivity activity;

    CheckResultCallback(LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }

    @Override
    public void onCheckResult(ViewStateHolder result, boolean hasError) {
        if (result == null || hasError) {
            Log.e("DAI", "Check失败");
            UserAccount user = DbManager.getInstance().getUser();
            if (user != null) {
                if (!user.getClientId().equals("0")) {
                    activity.scheduleHome();
                    HomeActivity.start(activity);
                } else {
                    activity.logoutAndExit();
                }
            } else {
                activity.logoutAndExit();
            }
        } else {
            activity.startUpdateDownload(result);
            if (result.account != null) {
                UserAccount user = DbManager.getInstance().getUser();
                if (user == null) {
                    user = new UserAccount();
                }
                // Password, auto-login flag and login state come from the local user, so
                // publishing the server account keeps them. With no local user, a fresh
                // UserAccount supplies its defaults.
                result.account.setPwd(user.getPwd());
                result.account.setAutoLogin(user.getAutoLogin());
                result.account.setLoginState(user.getLoginState());
                BaseApplication.setUserAccount(result.account);
            }
            // This block runs only when there is a footer with a non-blank exit mode and the
            // activity is not finishing; otherwise initGuide is not called here. Mode "1" and mode
            // "2" use different callback pairs, and any other mode goes straight to initGuide.
            if (!(result.footer == null || StringUtils.isBlank(result.footer.exitMode) || activity.isFinishing())) {
                if ("1".equals(result.footer.exitMode)) {
                    new NoticeDialog(activity, R.style.MyDialog, result.footer.exitMode, result.footer.hint, result.footer.url, new CheckOkCallback(this, result), new CheckCancelCallback(this)).show();
                } else if ("2".equals(result.footer.exitMode)) {
                    new NoticeDialog(activity, R.style.MyDialog, result.footer.exitMode, result.footer.hint, result.footer.url, new CheckUpdateOkCallback(this, result), new CheckUpdateCancelCallback(this)).show();
                } else {
                    activity.initGuide();
                }
            }
        }
    }
}
