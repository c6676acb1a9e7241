package com.telsario.pay.data;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The state of a pay order as the pay server reports it: status "yes" means paid.
 */
public final class CheckOrder {
	public String orderId;
	public String status;
	public String returnMsg;
	public String returnValue;

	public boolean isPaid() {
		// Matches in any case, so "YES" counts as paid too; a null status is not paid.
		return "yes".equalsIgnoreCase(status);
	}

	/**
	 * Reads the orderid, status, returnmsg and returnvalue tags; null when the reply is no XML.
	 */
	public static CheckOrder parse(final String xml) {
		// A tag that never appears leaves its field null; a null or unreadable xml gives null
		// through the catch.
		CheckOrder order = new CheckOrder();
		try {
			ByteArrayInputStream is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(is, "utf-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					String name = parser.getName();
					// Tag names match in any case here, while UserInfoResponse needs an exact
					// match.
					if ("orderid".equalsIgnoreCase(name)) {
						order.orderId = parser.nextText();
					} else if ("status".equalsIgnoreCase(name)) {
						order.status = parser.nextText();
					} else if ("returnmsg".equalsIgnoreCase(name)) {
						order.returnMsg = parser.nextText();
					} else if ("returnvalue".equalsIgnoreCase(name)) {
						order.returnValue = parser.nextText();
					}
				}
				eventType = parser.next();
			}
			// Reached only when the whole document was read; a parse error returns null before it.
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return order;
	}
}
