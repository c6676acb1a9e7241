/*
 * Asks the server for a user name with a GET that carries no parameters, then pulls ret_code and
 * username from the XML reply. It hands both to the callback saved by generate, and skips every
 * other tag.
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
 * Asks the server for a free user name, which the register screen shows and registers under.
 */
public class UsernameRequest extends BaseRequest {
	private UsernameCallback callback = null;

	private void parseResponse(String response) throws IOException,
			XmlPullParserException {
		ByteArrayInputStream is = new ByteArrayInputStream(response.getBytes());
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		String code = "";
		String username = "";
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				if ("ret_code".equals(parser.getName())) {
					code = parser.nextText();
				} else if ("username".equals(parser.getName())) {
					username = parser.nextText();
				}
			}
			eventType = parser.next();
		}
		is.close();
		// failed is false here even if either tag was absent and its value stayed "".
		callback.onUsernameGenerated(code, username, false);
	}

	public void generate(UsernameCallback p_callback, boolean p_urgent) {
		// Saved before sending, because onResponse reads it for every outcome.
		callback = p_callback;
		Map params = new HashMap();
		sendRequest("http://edu-api.example/Student/User/NewUserName.aspx", params,
				HttpMethod.GET, p_urgent);
	}

	@Override
	public void onResponse(String response, boolean failed) {
		if (response == null || "".equals(response) || failed) {
			callback.onUsernameGenerated("", "", failed);
		} else {
			// Only reached with failed false, so a reply that cannot be parsed is reported as "",
			// "" with failed false.
			try {
				parseResponse(response);
			} catch (Exception e) {
				e.printStackTrace();
				callback.onUsernameGenerated("", "", failed);
			}
		}
	}
}
