/*
 * Sends the user name and question id as a GET and passes the reply's ret_code and ret_message to
 * an ApiResponseHandler. It overrides handleResponse, which BaseRequest's onResponse calls after
 * onResult on the UI thread. addBookmark stores the handler that the reply is given to.
 */
package com.telsario.edu.stu.network.api;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

/**
 * Adds a question to the user's bookmarks (收藏), the list BookmarkListRequest reads.
 */
public class BookmarkAddRequest extends BaseRequest {
	private ApiResponseHandler handler = null;
	/**
	 * code and message are fields, so their values stay from one reply to the next on the same
	 * instance.
	 */
	private String code = "";
	private String message = "";

	private void parseResponse(String response) throws IOException,
			XmlPullParserException {
		InputStream is = new ByteArrayInputStream(response.getBytes("UTF-8"));
		XmlPullParser xmlParser = XmlPullParserFactory.newInstance().newPullParser();
		xmlParser.setInput(is, "utf-8");
		int eventType = xmlParser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				if ("ret_code".equals(xmlParser.getName())) {
					code = xmlParser.nextText();
				} else if ("ret_message".equals(xmlParser.getName())) {
					message = xmlParser.nextText();
				}
			}
			eventType = xmlParser.next();
		}
		is.close();
	}

	public void addBookmark(String userName, String questionId, ApiResponseHandler handler,
			boolean available) {
		Map params = new HashMap();
		params.put("un", userName);
		params.put("QuestionID", questionId);
		this.handler = handler;
		sendRequest("http://edu-api.example/student/bookmark/add.aspx", params,
				HttpMethod.GET, available);
	}

	@Override
	public void handleResponse(String response, boolean failed) {
		if (response == null || "".equals(response) || failed) {
			handler.handleResponse("", "收藏失败，请检查网络后重试", failed);
			return;
		}
		try {
			parseResponse(response);
		} catch (Exception e) {
			// The error is only logged. The handler then gets whatever code and message hold,
			// which may be values read before the error or values left from an earlier reply, with
			// failed false.
			e.printStackTrace();
		}
		handler.handleResponse(code, message, failed);
	}
}
