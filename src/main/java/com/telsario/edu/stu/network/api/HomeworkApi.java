/*
 * Asks for the prices of one question class and reads each item's name and fee into Tag2 rows.
 * request stores the callback and sends a GET. BaseRequest's onResponse calls onResult on the UI
 * thread, which parses into the items field and calls the callback once.
 */
package com.telsario.edu.stu.network.api;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.telsario.edu.stu.data.Tag2;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

/**
 * The price list of a question class ("question" or "homework"): one item per answer way, name
 * "photo" or "video" and the price in beans.
 */
public class HomeworkApi extends BaseRequest {
	private ClassInfoCallback callback = null;
	/**
	 * Lives as long as the instance and is only ever appended to: parsing two replies of two items
	 * each leaves four rows.
	 */
	private List items = new ArrayList();

	private void parsePrices(String response) throws IOException,
			XmlPullParserException {
		ByteArrayInputStream is = new ByteArrayInputStream(response.getBytes("UTF-8"));
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		Tag2 item = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				if ("item".equals(parser.getName())) {
					item = new Tag2();
					// A row joins the list at its start tag, so an item with no name or fee stays
					// in the list unfilled.
					items.add(item);
				} else if ("name".equals(parser.getName())) {
					if (item != null) {
						item.setName(parser.nextText());
					}
				} else if ("fee".equals(parser.getName())) {
					if (item != null) {
						// fee must be an integer. Text such as "12.5", or empty text, throws, and
						// the whole reply is then reported as failed.
						item.setType(Integer.parseInt(parser.nextText()));
					}
				}
			}
			eventType = parser.next();
		}
		is.close();
	}

	public void request(String className, ClassInfoCallback callback, boolean available) {
		Map params = new HashMap();
		params.put("class", className);
		this.callback = callback;
		sendRequest("http://edu-api.example/Student/Question/Price.aspx", params,
				HttpMethod.GET, available);
	}

	/**
	 * The same request as request.
	 */
	public void fetchList(String className, ClassInfoCallback callback, boolean available) {
		request(className, callback, available);
	}

	@Override
	public void onResult(String response, boolean failed) {
		if (response == null || "".equals(response) || failed) {
			// failed is forced to true, so an empty reply that did not fail is also reported as
			// failed. There is no ret_code check, so any parsed reply counts as success.
			callback.onClassInfoLoaded(null, true);
			return;
		}
		try {
			parsePrices(response);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onClassInfoLoaded(null, true);
			return;
		}
		callback.onClassInfoLoaded(items, false);
	}
}
