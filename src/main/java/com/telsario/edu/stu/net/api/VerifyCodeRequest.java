/*
 * Sends the five bill and payer fields as a GET and reads ret_code, ret_message and token from the
 * XML reply. send stores the callback, BaseRequest hands the reply to onResponse on the UI thread,
 * and onResponse calls the callback once each time it runs.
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
 * Has the pay server send a verification SMS to the phone the bill goes to.
 */
public class VerifyCodeRequest extends BaseRequest {
	private VerifyCodeCallback callback = null;

	public void send(String bizCode, String billAccount, String payerId, String notifyMobile, String payCode,
			VerifyCodeCallback callback) {
		this.callback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("bizcode", bizCode);
		params.put("billaccount", billAccount);
		params.put("payerid", payerId);
		params.put("notifymobile", notifyMobile);
		params.put("paycode", payCode);
		sendRequest("http://edu-api.example/Student/Pay/SendCode.aspx", params, HttpMethod.GET, true);
	}

	@Override
	public void onResponse(String result, boolean failed) {
		String code = "";
		String message = "";
		String token = "";
		// An empty reply is neither parsed nor counted as failed, so the callback gets three empty
		// strings and failed false.
		if (result != null && !"".equals(result) && !failed) {
			try {
				ByteArrayInputStream is = new ByteArrayInputStream(result.getBytes("UTF-8"));
				XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
				parser.setInput(is, "utf-8");
				// Tags are matched by name at any depth, so a later tag with the same name
				// overwrites an earlier value. nextText leaves the parser on the end tag, and next
				// then steps past it.
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event == XmlPullParser.START_TAG) {
						if ("ret_code".equals(parser.getName())) {
							code = parser.nextText();
						} else if ("ret_message".equals(parser.getName())) {
							message = parser.nextText();
						} else if ("token".equals(parser.getName())) {
							token = parser.nextText();
						}
					}
				}
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
				failed = true;
			}
		}
		callback.onCodeSent(code, message, token, failed || result == null);
	}
}
