/*
 * Handles the server reply to a phone-number change. The loading indicator is hidden first. On
 * code "1" the new number is written into the stored user, that user is published to the
 * application, a fixed toast is shown and the activity closes. Any other code only shows the
 * server's message as a toast.
 */
package com.telsario.edu.stu.activity;


import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.db.DbManager;
import com.telsario.edu.stu.network.api.BindPhoneListener;
import com.telsario.edu.stu.util.CommonUtils;

class BindPhoneUpdateCallback implements BindPhoneListener {
    final ChangeBindPhoneActivity activity;
    final String newPhone;

    BindPhoneUpdateCallback(ChangeBindPhoneActivity activity, String newPhone) {
        this.activity = activity;
        this.newPhone = newPhone;
    }

    @Override
    public void onBindPhoneResult(String code, String message, boolean hasError) {
        CommonUtils.dismissLoading();
        if ("1".equals(code)) {
            UserAccount user = DbManager.getInstance().getUser();
            user.setTel(this.newPhone);
            BaseApplication.setUserAccount(user);
            CommonUtils.showToast(this.activity, "绑定手机修改成功");
            this.activity.finish();
            return;
        }
        CommonUtils.showToast(this.activity, message);
    }
}
