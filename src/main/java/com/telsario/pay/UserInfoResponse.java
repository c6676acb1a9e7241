package com.telsario.pay;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The pay server's answer to a pay request: ret_code "1" means the request was taken; uid is the
 * payer's id, sent as the UID header from then on.
 */
public final class UserInfoResponse {
	public String code;
	public String message;
	public String uid;

	public boolean isAccepted() {
		return "1".equals(code);
	}

	/**
	 * Reads the ret_code, ret_message and uid tags; null when the reply is no XML.
	 */
	public static UserInfoResponse parse(final String xml) {
		// A tag that never appears leaves its field null; a repeated tag keeps the text of the
		// last one.
		UserInfoResponse response = new UserInfoResponse();
		try {
			// A null xml throws here, and the catch turns that into a null result like any other
			// unreadable reply.
			ByteArrayInputStream is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(is, "utf-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					String name = parser.getName();
					if ("ret_code".equals(name)) {
						// nextText reads the text and moves on to the end tag, so the next() below
						// goes past it.
						response.code = parser.nextText();
					} else if ("ret_message".equals(name)) {
						response.message = parser.nextText();
					} else if ("uid".equals(name)) {
						response.uid = parser.nextText();
					}
				}
				eventType = parser.next();
			}
			is.close();
		} catch (Exception e) {
			// Any parse failure gives null, never a half-filled response.
			e.printStackTrace();
			return null;
		}
		return response;
	}
}
