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

    CheckUpdateResultCallback(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public void onCheckResult(ViewStateHolder viewstateholder, boolean flag)
    {
        if (viewstateholder == null || flag)
        {
            Log.e("DAI", "Check\u5931\u8D25");
            UserAccount useraccount = DbManager.getInstance().getUser();
            if (useraccount != null)
            {
                if (!useraccount.getClientId().equals("0"))
                {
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
        activity.startUpdateDownload(viewstateholder);
        if (viewstateholder.account != null)
        {
            // carry the locally stored values over to the account returned by the server
            UserAccount useraccount1 = DbManager.getInstance().getUser();
            if (useraccount1 == null)
            {
                useraccount1 = new UserAccount();
            }
            viewstateholder.account.setPwd(useraccount1.getPwd());
            viewstateholder.account.setLoginState(useraccount1.getLoginState());
            viewstateholder.account.setAutoLogin(useraccount1.getAutoLogin());
            BaseApplication.setUserAccount(viewstateholder.account);
        }
        if (viewstateholder.footer != null && !StringUtils.isBlank(viewstateholder.footer.exitMode) && !activity.isFinishing())
        {
            if ("1".equals(viewstateholder.footer.exitMode))
            {
                (new NoticeDialog(activity, R.style.MyDialog, viewstateholder.footer.exitMode, viewstateholder.footer.hint, viewstateholder.footer.url, new UpdateDialogConfirmCallback(this, viewstateholder), new UpdateDialogCancelCallback(this))).show();
                return;
            }
            if ("2".equals(viewstateholder.footer.exitMode))
            {
                (new NoticeDialog(activity, R.style.MyDialog, viewstateholder.footer.exitMode, viewstateholder.footer.hint, viewstateholder.footer.url, new ForceUpdateConfirmCallback(this, viewstateholder), new ForceUpdateCancelCallback(this))).show();
            } else
            {
                activity.initGuide();
                return;
            }
        }
    }
}
