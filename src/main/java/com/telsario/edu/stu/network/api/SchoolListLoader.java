/*
 * Loads a page of schools for a city over GET and parses the XML reply into an ItemGroup of
 * TitledContent entries. loadSchoolList stores the callback and sends the city id, page index and
 * page size. onResponse reports null for empty or serialized replies and otherwise runs
 * parseSchoolList. The parser sets owner credentials and paging values on schoolList, appends one
 * TitledContent per item to the schools field, and then calls the callback.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.Credentials;
import com.telsario.edu.stu.data.ItemGroup;
import com.telsario.edu.stu.data.TitledContent;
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
 * 下面的类是加载学校列表
 */
public class SchoolListLoader extends BaseRequest {

	/**
	 * Set by loadSchoolList before sending; both outcomes report through it.
	 */
	private SchoolListCallback callback = null;
	/**
	 * Collects each finished TitledContent; this same list is reattached to schoolList after every
	 * item.
	 */
	private List schools = new ArrayList();
	/**
	 * Filled in place and handed to the callback when parsing succeeds.
	 */
	private ItemGroup schoolList = new ItemGroup();

	/***
	 * 分析学校列表数据
	 */
	private void parseSchoolList(String xmlData) throws IOException,
			XmlPullParserException {

		// Entry under construction between an item's start and end tags.
		TitledContent school = null;
		// Created on ret_result; the ret_message branch checks it before writing.
		Credentials credentials = null;

		ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(xmlData.getBytes());
		XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
		XmlPullParser xmlPullParser = pullFactory.newPullParser();
		// Bytes from the reply are decoded by the parser as UTF-8.
		xmlPullParser.setInput(tInputStringStream, "utf-8");
		int eventType = xmlPullParser.getEventType();

		// Each pass handles one event and then advances; elements read with nextText have their
		// end tags consumed, so only item end tags reach the END_TAG case.
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("ret_result".equals(xmlPullParser.getName())) {
					credentials = new Credentials();
					schoolList.setOwner(credentials);
				} else if ("".equals(xmlPullParser.getName())) {
					if (credentials != null) {
						credentials
								.setAccount(xmlPullParser.nextText());
					}
				} else if ("ret_message".equals(xmlPullParser.getName())) {
					if (credentials != null) {
						// The ret_message text is stored with setPassword on the Credentials.
						credentials.setPassword(xmlPullParser.nextText());
					}
				} 
				else if ("list".equals(xmlPullParser.getName())) {
					// The first three list attributes are taken by position as count, level and
					// mode: values 10, 1, 5 in that order give count 10, level 1 and mode 5. A
					// non-numeric value throws and ends in a null result.
					schoolList.setCount(Integer.parseInt(xmlPullParser
							.getAttributeValue(0)));
					schoolList.setLevel(Integer.parseInt(xmlPullParser
							.getAttributeValue(1)));
					schoolList.setMode(Integer.parseInt(xmlPullParser
							.getAttributeValue(2)));
				} else if ("item".equals(xmlPullParser.getName())) {
					// The name branch writes to this entry without a null check, so it must appear
					// inside an item.
					school = new TitledContent();
				} else if ("".equals(xmlPullParser.getName())) {
					school.setTitle(xmlPullParser.nextText());
				} else if ("name".equals(xmlPullParser.getName())) {
					// The name element's text becomes the entry's content.
					school.setContent(xmlPullParser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				if ("item".equals(xmlPullParser.getName())) {
					// Append the finished entry, reattach the list and clear the reference for the
					// next item.
					schools.add(school);
					schoolList.setItems(schools);
					
					school = null;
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
		// Parsing only happens when serialized is false, so false is passed.
		callback.onSchoolListLoaded(schoolList, false);
	}

	/**
	 * 加载学校列表
	 */
	public void loadSchoolList(String city, String page, String pageSize,
			SchoolListCallback callback, boolean serialized) {

		Map map = new HashMap();
		this.callback = callback;
		// Arguments are sent as cityID, pageindex and pagesize unchanged.
		map.put("cityID", city);
		map.put("pageindex", page);
		map.put("pagesize", pageSize);
		this.sendRequest("http://api.school.example/Student/School/List.aspx", map, HttpMethod.GET, serialized);
	}

	@Override
	public void onResponse(String result, boolean serialized) {
		// Null, empty or serialized replies report null with the incoming flag.
		if (result == null || "".equals(result) || serialized) {
			callback.onSchoolListLoaded(null, serialized);
		} else {
			try {
				// Exceptions from parsing are printed and reported as null.
				parseSchoolList(result);
			} catch (Exception e) {
				e.printStackTrace();
				callback.onSchoolListLoaded(null, serialized);
			}

		}
	}
}
