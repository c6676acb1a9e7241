package com.telsario.edu.stu.network.api;

import java.util.HashMap;
import java.util.Map;

import com.telsario.pay.HttpMethod;

/**
 * Login with a QQ or Sina Weibo account that is bound on the server: the platform's openId and access
 * token stand for the user name and password. The reply is the one of the password login, read as
 * LoginRequest reads it.
 */
public class LoginApi extends LoginRequest {

	public void requestLogin(String openId, String token, String platform,
			LoginListener p_listener, boolean p_urgent) {
		// This login has no password, so it is set empty before LoginRequest reads the reply.
		setPassword("");
		// Sets the inherited listener directly; LoginRequest's reply handling reaches it.
		listener = p_listener;
		Map params = new HashMap();
		params.put("openid", openId);
		params.put("token", token);
		params.put("platform", platform);
		sendRequest("http://edu-api.example/Student/User/ThirdLogin.aspx", params,
				HttpMethod.GET, p_urgent);
	}
}
