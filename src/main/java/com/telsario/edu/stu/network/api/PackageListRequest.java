/*
 * Requests a user's package order list and parses the XML reply into one ItemSet of ContactInfo
 * entries for the listener. loadPackages stores the listener and sends the user name. onResult
 * reports null for an empty or failed reply. Otherwise it runs parsePackages, which writes into
 * the shared result field, and then reports that field. The listener must be set by loadPackages
 * before a reply arrives.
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

import com.telsario.edu.stu.data.ContactInfo;
import com.telsario.edu.stu.data.Credentials;
import com.telsario.edu.stu.data.ItemSet;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

public class PackageListRequest extends BaseRequest {
	private PackageListListener listener = null;

	/**
	 * One instance per request object; each parse writes into it, and the listener receives this
	 * same reference.
	 */
	private ItemSet result = new ItemSet();

	private void parsePackages(String p_response) throws IOException,
			XmlPullParserException {
		ByteArrayInputStream is = new ByteArrayInputStream(p_response.getBytes());
		XmlPullParser parser = XmlPullParserFactory.newInstance()
				.newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		List options = null;
		// Starts at -1 so that the first item tag stores its entry at position 0.
		int index = -1;
		Credentials owner = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				// ret_result creates the owner credentials; ret_code and ret_message are stored
				// only after one exists.
				if ("ret_result".equals(parser.getName())) {
					owner = new Credentials();
					result.setOwner(owner);
				} else if ("ret_code".equals(parser.getName())) {
					if (owner != null) {
						owner.setAccount(parser.nextText());
					}
				} else if ("ret_message".equals(parser.getName())) {
					if (owner != null) {
						owner.setPassword(parser.nextText());
					}
				} else if ("list".equals(parser.getName())) {
					// The list element's first three attributes are read by position as count,
					// level and mode; fewer attributes or non-numeric text throw, and onResult
					// catches it.
					result.setCount(Integer.parseInt(parser
							.getAttributeValue(0)));
					result.setLevel(Integer.parseInt(parser
							.getAttributeValue(1)));
					result.setMode(Integer.parseInt(parser.getAttributeValue(2)));
					options = new ArrayList();
				} else if ("item".equals(parser.getName())) {
					// Example: two item tags get index 0 and then 1 and are appended in that order
					// to the list opened by the list tag.
					index++;
					options.add(index, new ContactInfo());
					result.setItems(options);
				} else if ("id".equals(parser.getName())) {
					// Field tags fill the latest item, and nextText leaves the parser on the
					// closing tag. Fields seen before a list tag are skipped.
					if (options != null) {
						((ContactInfo) options.get(index)).setName(parser
								.nextText());
					}
				} else if ("title".equals(parser.getName())) {
					if (options != null) {
						((ContactInfo) options.get(index)).setPhone(parser
								.nextText());
					}
				} else if ("icon".equals(parser.getName())) {
					if (options != null) {
						((ContactInfo) options.get(index)).setEmail(parser
								.nextText());
					}
				} else if ("begintime".equals(parser.getName())) {
					if (options != null) {
						((ContactInfo) options.get(index)).setFax(parser
								.nextText());
					}
				} else if ("endtime".equals(parser.getName())) {
					if (options != null) {
						((ContactInfo) options.get(index)).setWebsite(parser
								.nextText());
					}
				} else if ("questioncount".equals(parser.getName())) {
					if (options != null) {
						((ContactInfo) options.get(index)).setAddress(parser
								.nextText());
					}
				} else if ("islimitquestioncount".equals(parser.getName())) {
					if (options != null) {
						((ContactInfo) options.get(index)).setPostcode(parser
								.nextText());
					}
				} else if ("isquestionfree".equals(parser.getName())) {
					if (options != null) {
						((ContactInfo) options.get(index)).setNote(parser
								.nextText());
					}
				}
				break;
			case XmlPullParser.END_TAG:
				// Items are stored when they open, so no end tag needs handling.
				break;
			}
			eventType = parser.next();
		}
		if (is != null) {
			is.close();
		}
	}

	public void loadPackages(String userName, PackageListListener p_listener,
			boolean p_urgent) {
		Map params = new HashMap();
		params.put("UN", userName);
		listener = p_listener;
		sendRequest("http://edu-api.example/student/package/orderlist.aspx", params,
				HttpMethod.GET, p_urgent);
	}

	@Override
	public void onResult(String p_response, boolean p_failed) {
		// A null or empty body reports null with p_failed passed exactly as given.
		if ((p_response == null) || ("".equals(p_response)) || (p_failed)) {
			listener.onPackagesLoaded(null, p_failed);
		} else {
			try {
				parsePackages(p_response);
			} catch (Exception ex) {

			}
			// Runs after the try whether or not parsing threw, so a parse error still delivers the
			// partly filled result.
			listener.onPackagesLoaded(result, p_failed);
		}
	}
}
