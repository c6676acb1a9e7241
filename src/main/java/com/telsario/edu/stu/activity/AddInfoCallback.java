package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.network.api.ProfileUpdateCallback;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * The grade and school are saved on the server: leave the screen as its back button does.
 */
class AddInfoCallback implements ProfileUpdateCallback {
	final AddInfoActivity activity;

	AddInfoCallback(AddInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String code, String message, boolean hasError) {
		// Code "1" is success. When the screen was opened from the login dialog it only closes;
		// otherwise home opens first.
		if ("1".equals(code)) {
			CommonUtils.showToast(activity.mContext, message);
			if (!activity.fromLoginDialog)
				HomeActivity.start(activity);
			activity.finish();
		} else if (hasError) {
			CommonUtils.showToast(activity.mContext, "网络异常，请稍后再试");
		} else {
			CommonUtils.showToast(activity.mContext, message);
		}
	}
}
