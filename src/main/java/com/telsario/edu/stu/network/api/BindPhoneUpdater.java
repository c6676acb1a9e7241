/*
 * Posts the login name, password, new phone number and SMS code, and reports ret_code and
 * ret_message to a listener. getInstance returns a shared instance. changeBindPhone stores the
 * listener, and onResponse gets the reply on the UI thread. parseResponse calls the listener once
 * the whole document has been read.
 */
package com.telsario.edu.stu.network.api;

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
 * Binds a new phone number to the user, who proves it with the password and the SMS code sent to the
 * new number.
 */
public class BindPhoneUpdater extends BaseRequest {
	private static BindPhoneUpdater instance = null;
	/**
	 * Each changeBindPhone call replaces it, so a reply still pending from an earlier call reaches
	 * the newest listener.
	 */
	private BindPhoneListener listener = null;
	/**
	 * Kept between replies: a reply without ret_message passes on the text of an earlier reply.
	 */
	private String message = "";

	public static BindPhoneUpdater getInstance() {
		if (instance == null) {
			instance = new BindPhoneUpdater();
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
		listener.onBindPhoneResult(code, message, false);
	}

	public void changeBindPhone(String loginName, String password, String phone, String smsCode,
			BindPhoneListener p_listener, boolean p_urgent) {
		listener = p_listener;
		Map params = new HashMap();
		params.put("UN", loginName);
		params.put("PWD", password);
		params.put("phone", phone);
		params.put("code", smsCode);
		sendRequest("http://edu-api.example/Student/User/ChangePhone.aspx", params,
				HttpMethod.POST, p_urgent);
	}

	@Override
	public void onResponse(String response, boolean failed) {
		if (response == null || "".equals(response) || failed) {
			listener.onBindPhoneResult("", "修改失败，请稍后再试", failed);
		} else {
			try {
				parseResponse(response);
			} catch (Exception e) {
				e.printStackTrace();
				// failed is false here, so a parse error gives code "", the fixed failure text and
				// failed false. The listener has not been called yet, because parseResponse only
				// calls it at the end.
				listener.onBindPhoneResult("", "修改失败，请稍后再试", failed);
			}
		}
	}
}
