/*
 * Asks for the packages on sale for a login name and reads each item into an ArticleInfo.
 * loadPackageMonths stores the callback and sends a GET. onResponse runs on the UI thread, calls
 * parsePackages and then calls the callback with the rows or with null.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.ArticleInfo;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Loads the question-card packages that can be bought with beans.
 */
public class PackageMonthListRequest extends BaseRequest {

	private PackageMonthListCallback callback = null;

	public void loadPackageMonths(String loginName, PackageMonthListCallback callback, boolean available) {
		Map<String, String> params = new HashMap<String, String>();
		this.callback = callback;
		params.put("un", loginName == null ? "" : loginName);
		sendRequest("http://edu-api.example/Student/Package/List.aspx", params, HttpMethod.GET, available);
	}

	private List parsePackages(String result) throws IOException, XmlPullParserException {
		List packages = new ArrayList();
		// The package being filled; it is null outside an item, so id, name, price and icon tags
		// found there are ignored.
		ArticleInfo info = null;
		String code = "";
		ByteArrayInputStream is = new ByteArrayInputStream(result.getBytes("UTF-8"));
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(is, "utf-8");
		int eventCode = parser.getEventType();
		while (eventCode != XmlPullParser.END_DOCUMENT) {
			switch (eventCode) {
			case XmlPullParser.START_TAG:
				if ("ret_code".equals(parser.getName())) {
					code = parser.nextText();
				} else if ("item".equals(parser.getName())) {
					info = new ArticleInfo();
				} else if (info != null && "id".equals(parser.getName())) {
					info.setTitle(parser.nextText());
				} else if (info != null && "name".equals(parser.getName())) {
					info.setSource(parser.nextText());
				} else if (info != null && "price".equals(parser.getName())) {
					info.setLink(parser.nextText());
				} else if (info != null && "icon".equals(parser.getName())) {
					info.setDate(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				// A package is added only when its item tag closes. info is then reset so that
				// later tags cannot change it.
				if ("item".equals(parser.getName()) && info != null) {
					packages.add(info);
					info = null;
				}
				break;
			default:
				break;
			}
			eventCode = parser.next();
		}
		is.close();
		// The rows count only when ret_code is "1". Any other code, or no code at all, gives null
		// even if items were read.
		return "1".equals(code) ? packages : null;
	}

	@Override
	public void onResponse(String result, boolean failed) {
		if (result != null && !"".equals(result) && !failed) {
			try {
				// A ret_code other than "1" reaches the callback as null with failed false. The
				// callback call sits inside the try, so an exception thrown by the callback itself
				// lands in the catch, which calls it again with null and true.
				callback.onPackageMonthsLoaded(parsePackages(result), false);
			} catch (Exception e) {
				e.printStackTrace();
				callback.onPackageMonthsLoaded(null, true);
			}
		} else {
			callback.onPackageMonthsLoaded(null, true);
		}
	}
}
