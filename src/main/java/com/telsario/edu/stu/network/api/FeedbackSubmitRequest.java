/*
 * Posts the sender's user name and feedback text, then passes the reply's ret_code and ret_message
 * to a FeedbackListener. It overrides handleResponse, which is reached through BaseRequest's
 * onResponse on the UI thread. submit stores the callback before the request goes out.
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
 * 提交意见反馈
 */
public class FeedbackSubmitRequest extends BaseRequest {
	private FeedbackListener callback = null;

	/**
	 * These are fields, so a reply missing either tag passes on the value from an earlier reply on
	 * this instance.
	 */
	private String code = "";
	private String message = "";

	private void parseResponse(String response) throws IOException, XmlPullParserException {
		ByteArrayInputStream is = new ByteArrayInputStream(response.getBytes("UTF-8"));
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		// Tags are matched at any depth, and the last ret_code or ret_message in the document
		// wins.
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
	}

	/**
	 * @param userName login name of the sender
	 * @param content  the feedback text
	 */
	public void submit(String userName, String content, FeedbackListener callback, boolean available) {
		Map params = new HashMap();
		params.put("un", userName);
		params.put("content", content);
		this.callback = callback;
		sendRequest("http://edu-api.example/Student/Feedback/Submit.aspx", params, HttpMethod.POST, available);
	}

	@Override
	public void handleResponse(String response, boolean failed) {
		if (response == null || "".equals(response) || failed) {
			callback.onSubmitResult("", "提交失败", failed);
			return;
		}
		try {
			parseResponse(response);
			callback.onSubmitResult(code, message, failed);
		} catch (Exception e) {
			// A parse error is neither logged nor marked as failed. The listener gets code "", the
			// fixed failure text and failed false.
			callback.onSubmitResult("", "提交失败", failed);
		}
	}
}
