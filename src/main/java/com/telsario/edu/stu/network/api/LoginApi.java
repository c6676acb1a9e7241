package com.telsario.edu.stu.network.api;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

/**
 * Login with a QQ or Sina Weibo account that is bound on the server: the platform's openId and access
 * token stand for the user name and password. The reply is the one of the password login.
 */
public class LoginApi extends BaseRequest {
	private LoginListener listener = null;

	private void parseLogin(String p_response) throws IOException,
			XmlPullParserException {
		ByteArrayInputStream is = new ByteArrayInputStream(p_response.getBytes());
		XmlPullParser parser = XmlPullParserFactory.newInstance()
				.newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		String code = "";
		UserAccount user = null;
		String message = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("ret_code".equals(parser.getName())) {
					code = parser.nextText();
				} else if ("ret_message".equals(parser.getName())) {
					if (code.equals("1")) {
						message = "登录成功";
					} else {
						message = parser.nextText();
					}
				} else if ("userinfo".equals(parser.getName())) {
					user = new UserAccount();
				} else if ("id".equals(parser.getName())) {
					user.setUserId(parser.nextText());
				} else if ("username".equals(parser.getName())) {
					user.setLoginName(parser.nextText());
				} else if ("icon".equals(parser.getName())) {
					user.setHeadcover("http://edu-api.example/" + parser.nextText());
				} else if ("nickname".equals(parser.getName())) {
					user.setNickname(parser.nextText());
				} else if ("grade".equals(parser.getName())) {
					user.setGrade(parser.nextText());
				} else if ("school".equals(parser.getName())) {
					user.setSchool(parser.nextText());
				} else if ("phone".equals(parser.getName())) {
					user.setTel(parser.nextText());
				} else if ("fee".equals(parser.getName())) {
					user.setMoney(parser.nextText());
				} else if ("lastlogintime".equals(parser.getName())) {
					user.setLastLoginTime(parser.nextText());
				} else if ("addtime".equals(parser.getName())) {
					user.setRegisterTime(parser.nextText());
				}
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		is.close();
		listener.onLoginResult(user, code, message, false);
	}

	public void requestLogin(String openId, String token, String platform,
			LoginListener p_listener, boolean p_urgent) {
		Map params = new HashMap();
		listener = p_listener;
		params.put("openid", openId);
		params.put("token", token);
		params.put("platform", platform);
		sendRequest("http://edu-api.example/Student/User/ThirdLogin.aspx", params,
				HttpMethod.GET, p_urgent);
	}

	@Override
	public void onResult(String p_response, boolean p_failed) {
		if ((p_response == null) || ("".equals(p_response)) || (p_failed)) {
			listener.onLoginResult(null, "", "登录失败", p_failed);
		} else {
			try {
				parseLogin(p_response);
			} catch (Exception ex) {
				listener.onLoginResult(null, "", "登录失败", p_failed);
			}
		}
	}
}
