package com.telsario.edu.stu.net.api;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.telsario.edu.stu.data.PageInfo;
import com.telsario.edu.stu.network.BaseRequest;

/**
 * The replies of the feedback and news lists: ret_result with ret_code and ret_message, an optional
 * list tag (count, page, page count) and items of flat tags. Each item comes back as a map of tag
 * name to text; the page is null unless ret_code is "1".
 */
public abstract class ListParser extends BaseRequest {

	/**
	 * Throws on malformed XML, or when the list tag has fewer than three attributes or non-numeric
	 * ones.
	 */
	protected PageInfo parseList(String response) throws IOException, XmlPullParserException {
		PageInfo page = new PageInfo();
		ByteArrayInputStream is = new ByteArrayInputStream(response.getBytes("UTF-8"));
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(is, "utf-8");
		// Stays "" when ret_code is missing, which makes the result null.
		String code = "";
		List items = new ArrayList();
		Map item = null;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				if ("ret_code".equals(name)) {
					code = parser.nextText();
				} else if ("list".equals(name)) {
					// Attributes are read by position, not by name: count, then page, then page
					// count.
					page.setTotalCount(Integer.parseInt(parser.getAttributeValue(0)));
					page.setCurrentPage(Integer.parseInt(parser.getAttributeValue(1)));
					page.setTotalPages(Integer.parseInt(parser.getAttributeValue(2)));
				} else if ("item".equals(name)) {
					item = new HashMap();
				} else if (item != null) {
					// A tag repeated in one item keeps its last text.
					item.put(name, parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				// An item is kept only when its end tag arrives.
				if ("item".equals(parser.getName()) && item != null) {
					items.add(item);
					item = null;
				}
				break;
			}
			eventType = parser.next();
		}
		is.close();
		page.setItems(items);
		return "1".equals(code) ? page : null;
	}

	/**
	 * The text of one tag of an item, "" when the item lacks it.
	 */
	protected static String text(Map item, String name) {
		Object value = item.get(name);
		// Missing tags read as "", so callers never see null fields.
		return value == null ? "" : value.toString();
	}
}
