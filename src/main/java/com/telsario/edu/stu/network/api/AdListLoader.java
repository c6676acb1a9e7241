/*
 * Asks for the banners of one position and turns the XML reply into ResourceInfo rows. loadAds
 * stores the callback and sends a GET. onResponse runs on the UI thread, calls parseAds and then
 * calls the callback once, with the rows or with null.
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

import com.telsario.edu.stu.data.ResourceInfo;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

/**
 * 加载轮播图
 */
public class AdListLoader extends BaseRequest {
	private AdListCallback callback = null;

	private List parseAds(String response) throws IOException, XmlPullParserException {
		ByteArrayInputStream is = new ByteArrayInputStream(response.getBytes("UTF-8"));
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(is, "utf-8");
		List ads = new ArrayList();
		String code = "";
		// The row being filled; it is null outside an item, so field tags found there are ignored.
		ResourceInfo ad = null;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				if ("ret_code".equals(name)) {
					code = parser.nextText();
				} else if ("item".equals(name)) {
					ad = new ResourceInfo();
				} else if (ad != null) {
					if ("id".equals(name)) {
						ad.setName(parser.nextText());
					} else if ("title".equals(name)) {
						ad.setChapter(parser.nextText());
					} else if ("image".equals(name)) {
						ad.setImageUrl(parser.nextText());
					} else if ("clickable".equals(name)) {
						ad.setStem(parser.nextText());
					} else if ("link".equals(name)) {
						ad.setTip(parser.nextText());
					}
				}
				break;
			case XmlPullParser.END_TAG:
				// A row joins the list only when its item tag closes. ad is then reset so that
				// later field tags cannot touch that row.
				if ("item".equals(parser.getName()) && ad != null) {
					ads.add(ad);
					ad = null;
				}
				break;
			}
			eventType = parser.next();
		}
		is.close();
		// The rows count only when ret_code is "1"; a reply with code "0" and two items gives
		// null.
		return "1".equals(code) ? ads : null;
	}

	/**
	 * @param position where the banners show: "1" is the find-teacher page
	 */
	public void loadAds(String position, AdListCallback callback, boolean available) {
		Map params = new HashMap();
		params.put("position", position);
		this.callback = callback;
		sendRequest("http://edu-api.example/Student/AD/List.aspx", params, HttpMethod.GET, available);
	}

	@Override
	public void onResponse(String response, boolean failed) {
		List ads = null;
		if (response != null && !"".equals(response) && !failed) {
			try {
				ads = parseAds(response);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// failed is passed on unchanged, so a parse error or a ret_code other than "1" gives null
		// with failed false.
		callback.onAdListLoaded(ads, failed);
	}
}
