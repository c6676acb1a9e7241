/*
 * Handles the server reply to registering a Frontia third-party user.
 */
package com.telsario.edu.stu.widget;

import android.text.TextUtils;

import com.baidu.frontia.FrontiaUser.FrontiaUserDetail;
import com.telsario.edu.stu.network.api.ThirdPartyLoginListener;
import com.telsario.edu.stu.util.AuthPrefs;
import com.telsario.edu.stu.util.CommonUtils;

class ThirdPartyLoginHandler implements ThirdPartyLoginListener {
	final FrontiaUserDetail userDetail;
	final UserInfoListener owner;

	ThirdPartyLoginHandler(final UserInfoListener owner, final FrontiaUserDetail userDetail) {
		this.owner = owner;
		this.userDetail = userDetail;
	}

	@Override
	public void onRegisterResult(final String code, final String tips, final boolean isRemain) {
		CommonUtils.dismissLoading();
		// Code "1" means success: the user id, access token and login name are saved first, then
		// the same three values go on to phone registration. Any other code only shows the
		// server's tips.
		if (TextUtils.equals("1", code)) {
			AuthPrefs.saveAuthInfo(owner.owner.activity, userDetail.getId(), owner.owner.accessToken, owner.loginName);
			owner.owner.registerWithPhone(userDetail.getId(), owner.owner.accessToken, owner.loginName);
		} else {
			CommonUtils.showToast(owner.owner.activity, tips);
		}
	}
}
