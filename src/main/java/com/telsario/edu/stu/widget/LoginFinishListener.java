package com.telsario.edu.stu.widget;

/**
 * Receives 0 after a successful login and 1 after a failed one.
 */
public interface LoginFinishListener {
	/**
	 * 登录结果回调
	 *
	 * @param result
	 *            0表示登陆成功，1表示登陆失败
	 */
	void onLoginResult(final int result);
}
