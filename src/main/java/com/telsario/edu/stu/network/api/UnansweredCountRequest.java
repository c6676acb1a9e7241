/*
 * Posts a tunid to the unanswered-count endpoint and reads ret_code, ret_message and unanswercount
 * from the XML reply. parseCount passes these to the listener itself once the document ends.
 * onResult supplies a fixed failure message and a total of "0" when the reply is empty, failed or
 * cannot be parsed.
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

public class UnansweredCountRequest extends BaseRequest {
	private UnansweredCountListener listener = null;
	private static UnansweredCountRequest instance = null;

	private void parseCount(String p_response) throws IOException,
			XmlPullParserException {
		ByteArrayInputStream is = new ByteArrayInputStream(p_response.getBytes());
		XmlPullParser parser = XmlPullParserFactory.newInstance()
				.newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		// Defaults for any tag that is absent: empty code, null message and empty total.
		String code = "";
		String message = null;
		String total = "";
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("ret_code".equals(parser.getName())) {
					code = parser.nextText();
				} else if ("ret_message".equals(parser.getName())) {
					message = parser.nextText();
				} else if ("unanswercount".equals(parser.getName())) {
					total = parser.nextText();
				}
				break;
			case XmlPullParser.END_TAG:
				break;
			}
			eventType = parser.next();
		}
		if (is != null) {
			is.close();
		}
		// Reports with failed false using the tags found; a tag that appears twice leaves its last
		// value.
		listener.onCountResult(code, message, total, false);
	}

	public void loadUnansweredCount(String tunId,
			UnansweredCountListener p_listener, boolean p_urgent) {
		Map params = new HashMap();
		listener = p_listener;
		params.put("tunid", tunId);
		// Sent as a POST, the only one of these requests that uses POST.
		sendRequest("http://edu-api.example/student/question/getunanswercount.aspx", params,
				HttpMethod.POST, p_urgent);
	}

	@Override
	public void onResult(String p_response, boolean p_failed) {
		if ((p_response == null) || ("".equals(p_response)) || (p_failed)) {
			listener.onCountResult("", "获取失败", "0", p_failed);
		} else {
			try {
				parseCount(p_response);
			} catch (Exception ex) {
				// On this path p_failed is always false, because failed replies are handled in the
				// branch above, so a parse error is reported with failed false.
				listener.onCountResult("", "获取失败", "0", p_failed);
			}
		}
	}
}
