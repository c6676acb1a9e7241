/*
 * Receives the push-setting save response for MessageSettingActivity. Code "1" calls saveSettings
 * and any other code shows a failure toast; the activity is finished in both cases, whether or not
 * the server accepted the change.
 */
package com.telsario.edu.stu.activity;


import com.telsario.edu.stu.network.api.OnPushSettingListener;
import com.telsario.edu.stu.util.CommonUtils;

class MessageSettingCallback
    implements OnPushSettingListener
{

    final MessageSettingActivity activity;

    MessageSettingCallback(MessageSettingActivity settingActivity)
    {
        activity = settingActivity;
    }

    public void onPushSettingResult(String code, String message, boolean failed)
    {
        // With the literal first, a null code is treated as a failure rather than throwing.
        if ("1".equals(code))
        {
            activity.saveSettings();
        } else
        {
            CommonUtils.showToast(activity, "\u6D88\u606F\u8BBE\u7F6E\u5931\u8D25\uFF01");
        }
        activity.finish();
    }
}
