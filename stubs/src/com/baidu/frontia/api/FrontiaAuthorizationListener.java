package com.baidu.frontia.api;

import com.baidu.frontia.FrontiaUser;
import com.baidu.frontia.FrontiaUser.FrontiaUserDetail;

/**
 * Stand-in for the Baidu Frontia SDK, which can't be had: the callbacks of the sign-in helper.
 */
public class FrontiaAuthorizationListener {
	/** The result of an authorize call. */
	public interface AuthorizationListener {
		void onSuccess(FrontiaUser user);

		void onFailure(int errCode, String errMsg);

		void onCancel();
	}

	/** The result of a getUserInfo call. */
	public interface UserInfoListener {
		void onSuccess(FrontiaUserDetail userDetail);

		void onFailure(int errCode, String errMsg);
	}
}
