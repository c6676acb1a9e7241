package com.telsario.pay;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/*
 * 订单号请求任务
 *
 * 1.http返回数据为xml格式，使用XmlPullParser解析出orderid
 * 2.回调到listener
 * */
public final class OrderIdRequest extends HttpRequestTask {
	public OrderIdListener listener;

	/**
	 * Returns the text of the first orderid element, matched case-insensitively; for example
	 * "<r><OrderId>42</OrderId></r>" gives "42". Returns null if there is no such element or
	 * parsing fails. The string is encoded with the platform default charset but parsed as UTF-8.
	 */
	private static String parseOrderId(final String xml) {
		try {
			ByteArrayInputStream is = new ByteArrayInputStream(xml.getBytes());
			XmlPullParserFactory fa = XmlPullParserFactory.newInstance();
			XmlPullParser xp = fa.newPullParser();
			xp.setInput(is, "utf-8");
			int eventType = xp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String name = xp.getName();
					if ("orderid".equalsIgnoreCase(name)) {
						return xp.nextText();
					}
				}
				eventType = xp.next();
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public final void onResponse(final String result, final boolean remained) {
		// remained is forwarded in both branches, so the listener can tell it apart from an empty
		// reply.
		if (ResourceHelper.isEmpty(result) || remained) {
			listener.onOrderId(null, remained);
		} else {
			listener.onOrderId(parseOrderId(result), remained);
		}
	}
}
