/*
 * Sends the app id, typed verification code and token to the verify endpoint, always with
 * available set to true. It reads ret_code, ret_message and orderno from the XML reply. The
 * listener set by the latest query receives them, with failed also set when the reply is null or
 * malformed.
 */
package com.telsario.edu.stu.net.api;

import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Checks the verification code the user typed against the pay session.
 */
public class PayStatusRequest extends BaseRequest {
	private PayStatusCallback callback = null;

	public void query(String appId, String verifyCode, String token, PayStatusCallback callback) {
		this.callback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appId);
		params.put("code", verifyCode);
		params.put("token", token);
		sendRequest("http://edu-api.example/Student/Pay/Verify.aspx", params, HttpMethod.GET, true);
	}

	@Override
	public void onResponse(String result, boolean failed) {
		String code = "";
		String message = "";
		String orderNo = "";
		// An empty reply that is not flagged as failed skips parsing. It reaches the callback with
		// failed false and blank fields, so only the blank code shows that the check did not pass.
		if (result != null && !"".equals(result) && !failed) {
			try {
				ByteArrayInputStream is = new ByteArrayInputStream(result.getBytes("UTF-8"));
				XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
				parser.setInput(is, "utf-8");
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event == XmlPullParser.START_TAG) {
						if ("ret_code".equals(parser.getName())) {
							code = parser.nextText();
						} else if ("ret_message".equals(parser.getName())) {
							message = parser.nextText();
						} else if ("orderno".equals(parser.getName())) {
							orderNo = parser.nextText();
						}
					}
				}
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
				failed = true;
			}
		}
		callback.onPayStatus(code, message, orderNo, failed || result == null);
	}
}
