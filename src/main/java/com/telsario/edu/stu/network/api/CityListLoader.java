/*
 * Requests a page of cities over GET and parses the XML reply into an ExamSection. loadCityList
 * stores the callback and passes four query parameters to the inherited sendRequest. The reply
 * arrives at onResponse, which either reports null at once or runs parseCityList. The parser fills
 * the cityList and cities fields and then calls the stored callback itself, so loadCityList must
 * run before any response is handled.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.Credentials;
import com.telsario.edu.stu.data.ExamSection;
import com.telsario.edu.stu.data.SortableItem;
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
 * 下面的类是加载城市列表
 */
public class CityListLoader extends BaseRequest {

	/**
	 * Set by loadCityList; onResponse and parseCityList both report through it.
	 */
	private CityListCallback callback = null;
	/**
	 * Collects each parsed item; this same list object is passed to cityList.setItems every time
	 * an item closes.
	 */
	private List cities = new ArrayList();
	/**
	 * Result object filled in place and handed to the callback when parsing succeeds.
	 */
	private ExamSection cityList =  new ExamSection();

	/***
	 * 分析城市列表数据
	 */
	private void parseCityList(String xmlData) throws IOException,
			XmlPullParserException {
		
		// Item being built between an item start tag and its end tag.
		SortableItem city = null;
		// Created on ret_result; the ret_message branch writes to it only once it exists, so a
		// ret_message that comes before ret_result is ignored.
		Credentials credentials = null;

		// The reply string is turned into bytes for the stream parser, which is told to decode
		// them as UTF-8.
		ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(xmlData.getBytes());
		XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
		XmlPullParser xmlPullParser = pullFactory.newPullParser();
		xmlPullParser.setInput(tInputStringStream, "utf-8");
		int eventType = xmlPullParser.getEventType();

		// Each pass handles the current event and then next() advances; elements read with
		// nextText() have their end tag consumed too, so only item end tags reach the END_TAG
		// case.
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("ret_result".equals(xmlPullParser.getName())) {
					credentials = new Credentials();
					cityList.setOwner(credentials);
				} else if ("".equals(xmlPullParser.getName())) {
					if (credentials != null) {
						credentials
								.setAccount(xmlPullParser.nextText());
					}
				} else if ("ret_message".equals(xmlPullParser.getName())) {
					if (credentials != null) {
						// The ret_message text is stored through setPassword on the Credentials.
						credentials.setPassword(xmlPullParser.nextText());
					}
				} 
				else if ("list".equals(xmlPullParser.getName())) {
					// The list tag's first three attributes are read by position, not by name, and
					// parsed as integers: values 20, 1, 3 in that order give count 20, level 1 and
					// mode 3. A non-numeric value makes parseInt throw, and onResponse then
					// reports null.
					cityList.setCount(Integer.parseInt(xmlPullParser
							.getAttributeValue(0)));
					cityList.setLevel(Integer.parseInt(xmlPullParser
							.getAttributeValue(1)));
					cityList.setMode(Integer.parseInt(xmlPullParser
							.getAttributeValue(2)));
				} else if ("item".equals(xmlPullParser.getName())) {
					// The name, hot and letter branches write into this item without a null check,
					// so they rely on appearing inside an item.
					city = new SortableItem();
				} else if ("".equals(xmlPullParser.getName())) {
					city.setId(xmlPullParser.nextText());
				} else if ("name".equals(xmlPullParser.getName())) {
					city.setName(xmlPullParser.nextText());
				}
				else if ("hot".equals(xmlPullParser.getName())) {
					// The hot element's text becomes the item's description, and the letter
					// element's text its sort key.
					city.setDesc(xmlPullParser.nextText());
				}
				else if ("letter".equals(xmlPullParser.getName())) {
					city.setSortKey(xmlPullParser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				if ("item".equals(xmlPullParser.getName())) {
					// The item is complete: append it, reattach the list and clear the reference
					// for the next item.
					cities.add(city);
					cityList.setItems(cities);
					
					city = null;
				}
				break;
			default:
				break;
			}
			eventType = xmlPullParser.next();
		}
		if (tInputStringStream != null) {
			tInputStringStream.close();
		}
		// Parsing only runs when onResponse saw serialized false, so false is passed directly.
		callback.onCityListLoaded(cityList, false);
	}

	/**
	 * 加载城市列表
	 */
	public void loadCityList(String city,String type, String page, String pageSize,
			CityListCallback callback, boolean serialized) {

		// Query parameters are city id, type, page index and page size, passed through as given.
		Map map = new HashMap();
		this.callback = callback;
		map.put("cityID", city);
		map.put("type", type);
		map.put("pageindex", page);
		map.put("pagesize", pageSize);
		// The serialized flag is passed on with the request unchanged.
		this.sendRequest("http://api.school.example/Student/City/List.aspx", map, HttpMethod.GET, serialized);
	}


	@Override
	public void onResponse(String result, boolean serialized) {
		// A null or empty body, or a true serialized flag, skips parsing and reports null with
		// that flag.
		if (result == null || "".equals(result) || serialized) {
			callback.onCityListLoaded(null, serialized);
		} else {
			try {
				// Any exception from parsing, such as malformed XML or a non-numeric list
				// attribute, is printed and reported as a null result.
				parseCityList(result);
			} catch (Exception e) {
				e.printStackTrace();
				callback.onCityListLoaded(null, serialized);
			}

		}
	}
}
