/*
 * Requests a grade list over GET and parses the XML reply into a list of Notice objects.
 * loadGradeList stores the callback and sends the parent id with a fixed type of grade. onResponse
 * either reports null or calls parseGradeList, which appends one Notice per item element to the
 * grades field and then passes that list to the callback.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.Notice;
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

public class GradeListLoader extends BaseRequest {
	/**
	 * Set by loadGradeList before the request goes out; both response paths report through it.
	 */
	private GradeListCallback callback = null;

	/**
	 * Receives each completed Notice; this field itself is the list handed to the callback.
	 */
	private List grades = new ArrayList();

	/***
	 * 分析年级列表数据
	 */
	private void parseGradeList(String xmlData) throws IOException,
			XmlPullParserException {

		// Notice under construction between an item's start and end tags.
		Notice grade = null;

		ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(xmlData.getBytes());
		XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
		XmlPullParser xmlPullParser = pullFactory.newPullParser();
		xmlPullParser.setInput(tInputStringStream, "utf-8");
		int eventType = xmlPullParser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("item".equals(xmlPullParser.getName())) {
					grade = new Notice();
				} else if ("".equals(xmlPullParser.getName())) {
					grade.setTitle(xmlPullParser.nextText());
				} else if ("name".equals(xmlPullParser.getName())) {
					// The name element's text becomes the Notice body.
					grade.setBody(xmlPullParser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				// Only item end tags matter here, because child elements' end tags are consumed by
				// nextText.
				if ("item".equals(xmlPullParser.getName())) {
					grades.add(grade);
					grade = null;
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
		// Called once the whole document is read; parsing runs only when serialized was false,
		// hence the literal false.
		callback.onGradeListLoaded(grades, false);
	}

	/**
	 * 加载年级列表
	 */
	public void loadGradeList(String parent, GradeListCallback callback,
			boolean serialized) {

		Map map = new HashMap();
		this.callback = callback;
		// The parent argument is sent as GradeID, with Type fixed to grade.
		map.put("GradeID", parent);
		map.put("Type", "grade");
		this.sendRequest("http://api.school.example/Student/Grade/List.aspx", map, HttpMethod.GET, serialized);
	}

	@Override
	public void onResponse(String result, boolean serialized) {
		// Null, empty or serialized responses skip parsing and report null.
		if (result == null || "".equals(result) || serialized) {
			callback.onGradeListLoaded(null, serialized);
		} else {
			try {
				parseGradeList(result);
			} catch (Exception e) {
				// Parse failures are reported as null without printing the exception, unlike the
				// other loaders here.
				callback.onGradeListLoaded(null, serialized);
			}

		}
	}
}
