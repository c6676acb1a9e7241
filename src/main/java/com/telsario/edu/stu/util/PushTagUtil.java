/*
 * Keeps a push-enabled flag in the private "isMsgPush" preferences, defaulting to true when it was
 * never set. When the flag is on, setPushTags initializes the push client, registers two tags,
 * "stu" and BaseApplication.pushTag, and logs the outcome. When the flag is off it does nothing.
 */
package com.telsario.edu.stu.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.telsario.edu.stu.BaseApplication;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.util.ArrayList;
import java.util.List;

public class PushTagUtil {
	/**
	 * Stores the flag read by isMsgPushEnabled; it takes effect on the next setPushTags call.
	 */
	public static void setMsgPushEnabled(Activity activity,
			Boolean isMsgPushFlag) {
		SharedPreferences sp = activity.getSharedPreferences("isMsgPush",
				Activity.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("isMsgPush", isMsgPushFlag);
		editor.commit();
	}

	/**
	 * 设置PUSH标签
	 */
	public static void setPushTags(Context context) {
		if (isMsgPushEnabled(context)) {
			/**
			 * 注册PUSH
			 */
			PushManager.getInstance().initialize(context);

			List<Tag> tagList = new ArrayList<Tag>();

			// tag1
			Tag t1 = new Tag();
			t1.setName("stu");
			tagList.add(t1);

			// tag2
			Tag t2 = new Tag();
			t2.setName(BaseApplication.pushTag);
			tagList.add(t2);

			Tag[] tags = tagList.toArray(new Tag[tagList.size()]);
			if (tags != null) {
				// Stays -1 if setTag throws, which falls through to the default failure message.
				int i = -1;
				try {
					i = PushManager.getInstance().setTag(context, tags);
				} catch (Exception e) {
					Log.v("BD", "个推推送设置标签失败");
				}
				String info = "";
				// 0 logs success, codes 20001 to 20004 log their own failure messages, and any
				// other value logs a generic setTag failure.
				switch (i) {
				case 0:
					info = "设置标签成功";
					break;
				case 20001:
					info = "设置标签失败，tag数量过大";
					break;
				case 20002:
					info = "设置标签失败，频率过快";
					break;
				case 20003:
					info = "设置标签失败，标签重复";
					break;
				case 20004:
					info = "设置标签失败，aidl服务未绑定";
					break;
				default:
					info = "设置标签失败，setTag异常";
					break;
				}
				Log.v("BD", info);
			}
		}
	}

	public static boolean isMsgPushEnabled(Context context) {
		SharedPreferences sp = context.getSharedPreferences("isMsgPush",
				Activity.MODE_PRIVATE);
		return sp.getBoolean("isMsgPush", true);
	}
}
