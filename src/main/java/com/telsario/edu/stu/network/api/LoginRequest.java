/*
 * Sends a student login as a POST request with username and password, then parses the XML reply
 * into a UserAccount and reports it to a single listener. Callers take the shared instance from
 * getInstance and call login; the base request later calls onResult. login must run first, because
 * it stores the listener and password that parsing reads.
 */
package com.telsario.edu.stu.network.api;

import android.util.Log;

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

public class LoginRequest extends BaseRequest {
	LoginListener listener = null;
	private String password;
	private static LoginRequest instance = null;

	public static LoginRequest getInstance() {
		if (instance == null) {
			instance = new LoginRequest();
		}
		return instance;
	}

	private void parseLogin(String p_response) throws IOException,
			XmlPullParserException {

		ByteArrayInputStream is = new ByteArrayInputStream(p_response.getBytes());
		XmlPullParser parser = XmlPullParserFactory.newInstance()
				.newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		// Starting empty means a reply without ret_code counts as a failure when ret_message is
		// reached.
		String code = "";
		UserAccount user = null;
		String message = null;
		Log.e("DEV", "DEV ====response" + p_response);
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("ret_code".equals(parser.getName())) {
					// ret_code has to come before ret_message, because the message branch tests
					// the code already read.
					code = parser.nextText();
				} else if ("ret_message".equals(parser.getName())) {
					// a return code of "1" means the login succeeded
					if (code.equals("1")) {
						// On success the server's message text is never read and a fixed string is
						// used instead.
						message = "登录成功";
					} else {
						message = parser.nextText();
					}
				} else if ("userinfo".equals(parser.getName())) {
					// Field tags fill this object, so a field tag before userinfo finds user null;
					// the resulting exception is caught in onResult and reported as a failure.
					user = new UserAccount();
					// The reply carries no password, so the one saved by login is attached.
					user.setPwd(getPassword());

				} else if ("id".equals(parser.getName())) {
					user.setUserId(parser.nextText());
					Log.e("BD", "user.getUserid " + user.getUserId());
				} else if (parser.getName().equals("username")) {
					user.setLoginName(parser.nextText());
				} else if (parser.getName().equals("icon")) {
					user.setHeadcover("http://edu-api.example/" + parser.nextText());
				} else if (parser.getName().equals("nickname")) {
					user.setNickname(parser.nextText());
				} else if (parser.getName().equals("grade")) {
					user.setGrade(parser.nextText());
				} else if (parser.getName().equals("school")) {
					user.setSchool(parser.nextText());
				} else if (parser.getName().equals("phone")) {
					user.setTel(parser.nextText());
				} else if (parser.getName().equals("fee")) {
					user.setMoney(parser.nextText());
				}
				else if (parser.getName().equals("lastlogintime")) {
					user.setLastLoginTime(parser.nextText());
				} else if (parser.getName().equals("addtime")) {
					user.setRegisterTime(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				break;
			}
			// nextText already consumed the text and end tag of the fields it read, so next moves
			// on from there.
			eventType = parser.next();
		}
		if (is != null) {
			is.close();
		}
		// If the tags were missing, user is still null and code is still "".
		listener.onLoginResult(user, code, message, false);

	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void login(String userName, final String password,
			LoginListener p_listener, boolean p_urgent) {
		setPassword(password);
		Map params = new HashMap();
		listener = p_listener;
		params.put("UN", userName);
		params.put("PWD", password);
		sendRequest("http://edu-api.example/Student/User/Login.aspx", params,
				HttpMethod.POST, p_urgent);
	}

	@Override
	public void onResult(String p_response, boolean p_failed) {
		// A null, empty or failed response skips parsing and passes p_failed through unchanged.
		if ((p_response == null) || ("".equals(p_response)) || (p_failed)) {
			listener.onLoginResult(null, "", "登录失败", p_failed);
		} else {
			try {
				parseLogin(p_response);
			} catch (Exception ex) {
				// This branch is reached only when p_failed is false, so a parse error is reported
				// as a failure with the flag false.
				listener.onLoginResult(null, "", "登录失败", p_failed);
			}
		}
	}
}
