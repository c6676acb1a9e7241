/*
 * Applies the fetched message settings to MessageSettingActivity and dismisses the loading
 * indicator first. When the owner's account field is "1", the SMS and push flags are read and
 * pushed to their switches. A null result or any other account value toasts a failure and closes
 * the activity.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.Tip;
import com.telsario.edu.stu.network.api.MessageListCallback;
import com.telsario.edu.stu.util.CommonUtils;

class MessageSettingCallback2 implements MessageListCallback {
    final MessageSettingActivity activity;

    MessageSettingCallback2(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageResult(Tip data, boolean cached) {
        CommonUtils.dismissLoading();
        if (data != null) {
            if ("1".equals(data.getOwner().getAccount())) {
                // A label of "" or "yes" turns SMS on, and anything else, such as "no" or null,
                // turns it off. The hint decides push in the same way.
                if (!"".equals(data.getLabel()) && !"yes".equals(data.getLabel())) {
                    activity.smsChecked = false;
                } else {
                    activity.smsChecked = true;
                }
                if (!"".equals(data.getHint()) && !"yes".equals(data.getHint())) {
                    activity.pushChecked = false;
                } else {
                    activity.pushChecked = true;
                }
                activity.smsSwitch.setCheck(activity.smsChecked);
                activity.pushSwitch.setCheck(activity.pushChecked);
            } else {
                CommonUtils.showToast(activity.mActivity, "获取消息设置失败");
                activity.finish();
            }
        } else {
            CommonUtils.showToast(activity.mActivity, "获取消息设置失败");
            activity.finish();
        }
    }
}
