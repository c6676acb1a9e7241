/*
 * Receives the reply to the share report sent by PersonalCenterFragment.share and shows the
 * server's message only when code is "1" with no error. Any other result stays silent.
 */
package com.telsario.edu.stu.ui;

import com.telsario.edu.stu.network.api.ShareCallback;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * Tells the user the share's reward.
 */
class CenterShareCallback implements ShareCallback {
	final PersonalCenterFragment fragment;

	CenterShareCallback(PersonalCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String code, String message, boolean hasError) {
		if ("1".equals(code) && !hasError) {
			CommonUtils.showToast(fragment.activity, message);
		}
	}
}
