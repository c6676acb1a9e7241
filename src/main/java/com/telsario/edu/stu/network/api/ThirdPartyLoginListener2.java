package com.telsario.edu.stu.network.api;

/**
 * The answer to whether a QQ or Weibo account is bound: mobile is the bound phone number, "no" when
 * the account has no phone bound yet.
 */
public interface ThirdPartyLoginListener2 {
	/**
	 * code and mobile are "" when the request failed or the reply could not be read.
	 */
	public void onThirdPartyLoginResult(String code, String message, String mobile, boolean failed);
}
