/*
 * Fetches the SMS recharge offers for one operator with a GET and turns the XML reply into a list
 * of RechargeItem for a SmsOrderCallback. loadSmsOrders stores the callback in a field that
 * onResponse reads later. An empty, failed or unparsable reply gives an empty list with the error
 * flag set. A parsed reply gives the flag false, and its list is empty unless ret_code was "1".
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.RechargeItem;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Loads the SMS recharge offers for an operator code ("0" China Mobile, "1" Unicom, "2" Telecom).
 */
public class SmsOrderRequest extends BaseRequest {

	private SmsOrderCallback callback = null;

	public void loadSmsOrders(String operatorType, SmsOrderCallback callback, boolean available) {
		Map<String, String> params = new HashMap<String, String>();
		this.callback = callback;
		// A null operator is replaced by an empty string before it is sent.
		params.put("operator", operatorType == null ? "" : operatorType);
		sendRequest("http://edu-api.example/Student/Pay/SmsList.aspx", params, HttpMethod.GET, available);
	}

	/**
	 * Splits a comma list: "a,b" gives {"a","b"}, and empty text gives an empty array, where
	 * String.split would give one empty element.
	 */
	private static String[] split(String text) {
		return text.length() == 0 ? new String[0] : text.split(",");
	}

	private List parseOrders(String result) throws IOException, XmlPullParserException {
		List orders = new ArrayList();
		RechargeItem item = null;
		String code = "";
		ByteArrayInputStream is = new ByteArrayInputStream(result.getBytes("UTF-8"));
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(is, "utf-8");
		int eventCode = parser.getEventType();
		while (eventCode != XmlPullParser.END_DOCUMENT) {
			switch (eventCode) {
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				if ("ret_code".equals(name)) {
					code = parser.nextText();
				} else if ("item".equals(name)) {
					item = new RechargeItem();
				} else if (item == null) {
					break;
				} else if ("price".equals(name)) {
					item.price = parser.nextText();
				} else if ("port".equals(name)) {
					item.title = parser.nextText();
				} else if ("command".equals(name)) {
					item.name = parser.nextText();
				} else if ("description".equals(name)) {
					item.description = parser.nextText();
				} else if ("subtitle".equals(name)) {
					item.subtitle = parser.nextText();
				} else if ("code".equals(name)) {
					item.code = parser.nextText();
				} else if ("message".equals(name)) {
					item.message = parser.nextText();
				} else if ("extra".equals(name)) {
					item.extra = parser.nextText();
				} else if ("keys".equals(name)) {
					item.keys = split(parser.nextText());
				} else if ("values".equals(name)) {
					item.values = split(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				// An item joins the list only at its closing tag, and clearing it afterwards means
				// later fields cannot reach it.
				if ("item".equals(parser.getName()) && item != null) {
					orders.add(item);
					item = null;
				}
				break;
			default:
				break;
			}
			eventCode = parser.next();
		}
		is.close();
		// Any ret_code other than "1", including a missing one left as "", empties the list.
		if (!"1".equals(code)) {
			orders.clear();
		}
		return orders;
	}

	@Override
	public void onResponse(String result, boolean failed) {
		if (result != null && !"".equals(result) && !failed) {
			try {
				callback.onSmsOrders(parseOrders(result), false);
			} catch (Exception e) {
				e.printStackTrace();
				callback.onSmsOrders(new ArrayList(), true);
			}
		} else {
			callback.onSmsOrders(new ArrayList(), true);
		}
	}
}
