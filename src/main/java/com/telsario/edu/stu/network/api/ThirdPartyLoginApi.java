/*
 * Sends the openid and platform as a GET query, then reads ret_code, ret_message and mobile out of
 * the XML reply and passes them to the listener saved by login. login must run before the reply
 * arrives, because onResponse and parseResponse both call that listener. Tags the parser does not
 * look for are skipped, and a missing tag leaves its value as "".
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
 * Asks whether a QQ or Sina Weibo account (its openId on the platform "qq" or "weibo") is bound to a
 * phone number.
 */
public class ThirdPartyLoginApi extends BaseRequest {
	private ThirdPartyLoginListener2 listener = null;
	/**
	 * This value carries over between calls, so a later failure reports the ret_message of the
	 * last reply this instance parsed, or "" if it has parsed none.
	 */
	private String message = "";

	private void parseResponse(String response) throws IOException,
			XmlPullParserException {
		ByteArrayInputStream is = new ByteArrayInputStream(response.getBytes());
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		String code = "";
		String mobile = "";
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				if ("ret_code".equals(parser.getName())) {
					code = parser.nextText();
				} else if ("ret_message".equals(parser.getName())) {
					message = parser.nextText();
				} else if ("mobile".equals(parser.getName())) {
					mobile = parser.nextText();
				}
			}
			eventType = parser.next();
		}
		is.close();
		// Reached only after a full parse, so failed is false even when ret_code was missing and
		// code is still "".
		listener.onThirdPartyLoginResult(code, message, mobile, false);
	}

	public void login(String openId, String platform,
			ThirdPartyLoginListener2 p_listener, boolean p_urgent) {
		Map params = new HashMap();
		listener = p_listener;
		params.put("openid", openId);
		params.put("platform", platform);
		sendRequest("http://edu-api.example/Student/User/ThirdCheck.aspx", params,
				HttpMethod.GET, p_urgent);
	}

	@Override
	public void onResponse(String response, boolean failed) {
		if (response == null || "".equals(response) || failed) {
			listener.onThirdPartyLoginResult("", message, "", failed);
		} else {
			// This branch runs only when failed is false, so a parse error reaches the listener as
			// code "" with failed false.
			try {
				parseResponse(response);
			} catch (Exception e) {
				e.printStackTrace();
				listener.onThirdPartyLoginResult("", message, "", failed);
			}
		}
	}
}
