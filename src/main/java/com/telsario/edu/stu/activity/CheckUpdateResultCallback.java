/*
 * Handles the version-check result for LoginActivity. A null or failed result falls back to the
 * stored user: a stored account whose client id is not "0" goes straight to HomeActivity, and
 * otherwise the app exits. A good result starts the update download and copies the stored
 * password, login state and auto-login flag into the returned account. footer.exitMode then picks
 * an update dialog ("1" or "2") or goes on to the guide.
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

class CheckUpdateResultCallback
    implements CheckListener
{

    final LoginActivity activity;

    CheckUpdateResultCallback(LoginActivity loginActivity)
    {
        activity = loginActivity;
    }

    public void onCheckResult(ViewStateHolder result, boolean failed)
    {
        // A null holder and a failed flag are handled the same way, and nothing below this block
        // runs for them.
        if (result == null || failed)
        {
            Log.e("DAI", "Check\u5931\u8D25");
            UserAccount account = DbManager.getInstance().getUser();
            if (account != null)
            {
                // A client id of "0" counts as no usable session, so the app exits instead of
                // opening HomeActivity; getClientId must not return null here, since equals is
                // called on it.
                if (!account.getClientId().equals("0"))
                {
                    // The login screen is finished before HomeActivity starts, so it is not left
                    // on the back stack.
                    activity.finish();
                    HomeActivity.start(activity);
                    return;
                }
                activity.exitApp();
                return;
            } else
            {
                activity.exitApp();
                return;
            }
        }
        activity.startUpdateDownload(result);
        if (result.account != null)
        {
            // carry the locally stored values over to the account returned by the server
            UserAccount storedAccount = DbManager.getInstance().getUser();
            // With no stored user, a fresh UserAccount supplies the copied fields, so they take
            // whatever a new UserAccount holds.
            if (storedAccount == null)
            {
                storedAccount = new UserAccount();
            }
            result.account.setPwd(storedAccount.getPwd());
            result.account.setLoginState(storedAccount.getLoginState());
            result.account.setAutoLogin(storedAccount.getAutoLogin());
            BaseApplication.setUserAccount(result.account);
        }
        // If footer is null, exitMode is blank or the activity is already finishing, no dialog is
        // shown and initGuide is not called from here.
        if (result.footer != null && !StringUtils.isBlank(result.footer.exitMode) && !activity.isFinishing())
        {
            // Mode "1": confirming downloads the APK from footer.url and opens the guide, while
            // cancelling finishes the activity.
            if ("1".equals(result.footer.exitMode))
            {
                (new NoticeDialog(activity, R.style.MyDialog, result.footer.exitMode, result.footer.hint, result.footer.url, new UpdateDialogConfirmCallback(this, result), new UpdateDialogCancelCallback(this))).show();
                return;
            }
            // Mode "2" shows the same dialog, but its cancel action goes on to the guide instead
            // of finishing.
            if ("2".equals(result.footer.exitMode))
            {
                (new NoticeDialog(activity, R.style.MyDialog, result.footer.exitMode, result.footer.hint, result.footer.url, new ForceUpdateConfirmCallback(this, result), new ForceUpdateCancelCallback(this))).show();
            } else
            {
                // Any other non-blank mode skips the dialog and opens the guide directly.
                activity.initGuide();
                return;
            }
        }
    }
}
