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
 * Registers a QQ or Sina Weibo account with the server, or refreshes its token, name and picture when
 * it is bound already. An account not yet bound brings the phone number and the SMS code sent to it.
 */
public class ThirdPartyRegisterApi extends BaseRequest {
	/**
	 * Replaced on each register call, so a result still pending goes to the newest listener.
	 */
	private ThirdPartyLoginListener listener = null;
	/**
	 * Only parsing sets this. The failure paths in onResponse send their own fixed text instead.
	 */
	private String message = "";

	private void parseResponse(String response) throws IOException,
			XmlPullParserException {
		ByteArrayInputStream is = new ByteArrayInputStream(response.getBytes());
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		String code = "";
		// A repeated tag keeps its last value, and a missing ret_code leaves code "".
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
		listener.onRegisterResult(code, message, false);
	}

	/**
	 * @param un       the user name to register under; blank lets the server give one
	 * @param platform "qq" or "weibo"
	 * @param smsCode  the SMS code sent to mobile; both blank for an account that is bound
	 */
	public void register(String un, String platform, String token, String openId,
			String nickname, String headUrl, String smsCode, String mobile,
			ThirdPartyLoginListener p_listener, boolean p_urgent) {
		Map params = new HashMap();
		listener = p_listener;
		params.put("un", un);
		params.put("platform", platform);
		params.put("token", token);
		params.put("openid", openId);
		params.put("nickname", nickname);
		params.put("headurl", headUrl);
		// The server parameter "code" carries the SMS code, not a result code.
		params.put("code", smsCode);
		params.put("mobile", mobile);
		sendRequest("http://edu-api.example/Student/User/ThirdRegister.aspx", params,
				HttpMethod.POST, p_urgent);
	}

	@Override
	public void onResponse(String response, boolean failed) {
		if (response == null || "".equals(response) || failed) {
			// An empty body and an unreadable reply both report code "" and the fixed network
			// text. failed is true only when the request itself failed.
			listener.onRegisterResult("", "网络异常，请稍后再试", failed);
		} else {
			try {
				parseResponse(response);
			} catch (Exception e) {
				e.printStackTrace();
				listener.onRegisterResult("", "网络异常，请稍后再试", failed);
			}
		}
	}
}
