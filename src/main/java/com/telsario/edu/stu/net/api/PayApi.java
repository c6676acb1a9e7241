/*
 * Sends a pay request with the signed-in user's login name, fee, product code, channel, body and
 * trade number. It reads ret_code, ret_message, orderid and status from the XML reply and passes
 * them to the listener. getInstance hands out one shared instance, and the listener of the latest
 * pay call receives the answer.
 */
package com.telsario.edu.stu.net.api;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Pays fee (fen) through a channel under an outside trade number: the server makes the user's
 * order and answers whether it is paid.
 */
public class PayApi extends BaseRequest {
	private static PayApi instance = null;
	private PayListener callback = null;

	public static PayApi getInstance() {
		if (instance == null) {
			instance = new PayApi();
		}
		return instance;
	}

	public void pay(String fee, String productCode, String channel, String body, String outTradeNo,
			PayListener callback, boolean available) {
		// The listener is stored on the shared instance. A second pay call before the first answer
		// arrives replaces it, so both answers go to the second listener.
		this.callback = callback;
		UserAccount account = BaseApplication.getUserAccount();
		Map<String, String> params = new HashMap<String, String>();
		// With no signed-in account, or an account without a login name, un is sent empty instead
		// of the call failing.
		params.put("un", account == null || account.getLoginName() == null ? "" : account.getLoginName());
		params.put("fee", fee);
		params.put("code", productCode);
		params.put("channel", channel);
		params.put("body", body);
		params.put("tradeno", outTradeNo);
		sendRequest("http://edu-api.example/Student/Pay/Pay.aspx", params, HttpMethod.GET, available);
	}

	@Override
	public void onResponse(String result, boolean failed) {
		String code = "";
		String message = "";
		String orderId = "";
		String status = "";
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
						} else if ("orderid".equals(parser.getName())) {
							orderId = parser.nextText();
						} else if ("status".equals(parser.getName())) {
							status = parser.nextText();
						}
					}
				}
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
				// A malformed reply counts as failed, but any fields read before the error still
				// go to the listener.
				failed = true;
			}
		}
		callback.onPayResult(code, message, orderId, status, failed || result == null);
	}
}
