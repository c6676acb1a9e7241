/*
 * Registers a user by POSTing user name, nickname, phone, SMS code and password, then builds a
 * UserAccount from the userinfo block of the XML reply and hands it to a RegisterCallback.
 * getInstance shares one lazily created instance. register stores the password and callback in its
 * fields for parseRegister and onResponse to read, so it must come before the reply. Empty, failed
 * or unparsable replies give a null account, an empty code and a fixed failure text.
 */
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
 * Registers a new user under the generated user name, with a phone number checked by SMS code. The
 * reply carries the new user as the login does.
 */
public class RegisterRequest extends BaseRequest {
	private RegisterCallback callback = null;
	/**
	 * This is set by register and copied into the account that parseRegister builds.
	 */
	private String password;
	private String message = "";
	private static RegisterRequest instance = null;

	public static RegisterRequest getInstance() {
		if (instance == null) {
			instance = new RegisterRequest();
		}
		return instance;
	}

	private void parseRegister(String p_response) throws IOException,
			XmlPullParserException {
		ByteArrayInputStream is = new ByteArrayInputStream(p_response.getBytes());
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		String code = "";
		UserAccount user = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				if ("ret_code".equals(parser.getName())) {
					code = parser.nextText();
				} else if ("ret_message".equals(parser.getName())) {
					message = parser.nextText();
				} else if ("userinfo".equals(parser.getName())) {
					// A new account starts at the userinfo tag and the tags after it fill that
					// account; a reply without userinfo leaves user null for the callback.
					user = new UserAccount();
					user.setPwd(password);
				} else if ("clientid".equals(parser.getName())) {
					user.setClientId(parser.nextText());
				} else if ("id".equals(parser.getName())) {
					user.setUserId(parser.nextText());
				} else if ("username".equals(parser.getName())) {
					user.setLoginName(parser.nextText());
				} else if ("icon".equals(parser.getName())) {
					// The icon tag's text is appended to the service's base address to form the
					// full head picture address.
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
				} else if ("addtime".equals(parser.getName())) {
					user.setRegisterTime(parser.nextText());
				}
			}
			eventType = parser.next();
		}
		is.close();
		// A parsed reply is reported with failed false; the caller tells success from the code and
		// from whether the account is null.
		callback.onRegister(user, code, message, false);
	}

	public void register(String userName, String nickname, String phone, String smsCode,
			String password, RegisterCallback p_callback, boolean p_urgent) {
		this.password = password;
		callback = p_callback;
		Map params = new HashMap();
		params.put("UN", userName);
		params.put("nickname", nickname);
		params.put("phone", phone);
		params.put("code", smsCode);
		params.put("PWD", password);
		sendRequest("http://edu-api.example/Student/User/Register.aspx", params,
				HttpMethod.POST, p_urgent);
	}

	@Override
	public void onResponse(String p_response, boolean p_failed) {
		if (p_response == null || "".equals(p_response) || p_failed) {
			callback.onRegister(null, "", "注册失败，请稍后再试", p_failed);
		} else {
			try {
				parseRegister(p_response);
			} catch (Exception e) {
				e.printStackTrace();
				callback.onRegister(null, "", "注册失败，请稍后再试", p_failed);
			}
		}
	}
}
