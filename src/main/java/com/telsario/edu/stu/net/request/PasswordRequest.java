/*
 * Posts the login name with the old and new password and reports the server's ret_code and
 * ret_message to a listener. getInstance returns one shared instance. changePassword stores the
 * listener. When the reply reaches onResponse on the UI thread, parseResponse reads the whole
 * document and then calls the listener.
 */
package com.telsario.edu.stu.net.request;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

/**
 * Changes the signed-in user's password; the server checks the old one.
 */
public class PasswordRequest extends BaseRequest {
	private static PasswordRequest instance = null;
	/**
	 * Each changePassword call replaces it, so a reply still pending from an earlier call goes to
	 * the newest listener.
	 */
	private PasswordChangeListener listener = null;
	/**
	 * Kept between replies: a reply without a ret_message tag passes on the text left from an
	 * earlier reply on this instance.
	 */
	private String message = "";

	public static PasswordRequest getInstance() {
		if (instance == null) {
			instance = new PasswordRequest();
		}
		return instance;
	}

	private void parseResponse(String response) throws IOException,
			XmlPullParserException {
		ByteArrayInputStream is = new ByteArrayInputStream(response.getBytes());
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		String code = "";
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				if ("ret_code".equals(parser.getName())) {
					code = parser.nextText();
				} else if ("ret_message".equals(parser.getName())) {
					message = parser.nextText();
				}
			}
			eventType = parser.next();
		}
		is.close();
		listener.onPasswordChanged(code, message, false);
	}

	public void changePassword(String loginName, String oldPassword, String newPassword,
			PasswordChangeListener p_listener, boolean p_urgent) {
		listener = p_listener;
		Map params = new HashMap();
		params.put("UN", loginName);
		params.put("PWD", oldPassword);
		params.put("NewPWD", newPassword);
		sendRequest("http://edu-api.example/Student/User/ChangePassword.aspx", params,
				HttpMethod.POST, p_urgent);
	}

	@Override
	public void onResponse(String response, boolean failed) {
		if (response == null || "".equals(response) || failed) {
			listener.onPasswordChanged("", "修改失败，请稍后再试", failed);
		} else {
			try {
				parseResponse(response);
			} catch (Exception e) {
				e.printStackTrace();
				// Only reached with failed false, because this branch runs only for a non-empty
				// reply that did not fail. parseResponse calls the listener only at its end, so
				// this is the single call.
				listener.onPasswordChanged("", "修改失败，请稍后再试", failed);
			}
		}
	}
}
