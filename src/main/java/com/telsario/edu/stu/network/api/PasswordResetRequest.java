/*
 * Sends a phone number, SMS code and new password as a POST to the reset endpoint, then turns the
 * XML reply into one callback call. resetPassword stores the callback in a field that onResponse
 * and parseResponse read later, so resetPassword must run before any reply arrives. An empty,
 * failed or unparsable reply yields an empty code and a fixed failure text. Otherwise ret_code and
 * ret_message are passed on with failed false.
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
 * Sets a new password for the user whose bound phone got the SMS code (forgotten password).
 */
public class PasswordResetRequest extends BaseRequest {
	private PasswordResetCallback callback = null;
	/**
	 * This field lives as long as the instance, so a reply without a ret_message tag passes on
	 * whatever an earlier reply left here.
	 */
	private String message = "";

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
		callback.onPasswordReset(code, message, false);
	}

	public void resetPassword(String phone, String smsCode, String password,
			PasswordResetCallback p_callback, boolean p_urgent) {
		callback = p_callback;
		Map params = new HashMap();
		params.put("phone", phone);
		params.put("code", smsCode);
		params.put("PWD", password);
		sendRequest("http://edu-api.example/Student/User/ResetPassword.aspx", params,
				HttpMethod.POST, p_urgent);
	}

	@Override
	public void onResponse(String response, boolean failed) {
		if (response == null || "".equals(response) || failed) {
			callback.onPasswordReset("", "重置失败，请稍后再试", failed);
		} else {
			try {
				parseResponse(response);
			} catch (Exception e) {
				e.printStackTrace();
				callback.onPasswordReset("", "重置失败，请稍后再试", failed);
			}
		}
	}
}
