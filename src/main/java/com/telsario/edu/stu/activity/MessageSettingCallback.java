package com.telsario.edu.stu.activity;


import com.telsario.edu.stu.network.api.OnPushSettingListener;
import com.telsario.edu.stu.util.CommonUtils;

class MessageSettingCallback
    implements OnPushSettingListener
{

    final MessageSettingActivity activity;

    MessageSettingCallback(MessageSettingActivity messagesettingactivity)
    {
        activity = messagesettingactivity;
    }

    public void onPushSettingResult(String s, String s1, boolean flag)
    {
        if ("1".equals(s))
        {
            activity.saveSettings();
        } else
        {
            CommonUtils.showToast(activity, "\u6D88\u606F\u8BBE\u7F6E\u5931\u8D25\uFF01");
        }
        activity.finish();
    }
}
