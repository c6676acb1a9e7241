/*
 * Loads a page of talk entries for a question and parses the XML reply into a PageState of
 * StudentRecord objects, each with a list of QuesAskImage entries. loadTalkList stores the
 * callback and sends the question id, paging and class parameters. onResponse reports null for
 * empty or serialized replies; otherwise it runs parseTalkList and then calls the callback itself.
 * Unlike the other parsers here, parseTalkList never calls the callback, so results reach the
 * caller only through the talkList field.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.Credentials;
import com.telsario.edu.stu.data.PageState;
import com.telsario.edu.stu.data.QuesAskImage;
import com.telsario.edu.stu.data.StudentRecord;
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

public class TalkListLoader extends BaseRequest {

	/**
	 * Set in loadTalkList; onResponse calls it once on each path.
	 */
	private TalkListCallback callback = null;
	/**
	 * Filled by parseTalkList; set to null if parsing throws, and that null is what the callback
	 * then receives.
	 */
	private PageState talkList = new PageState();

	/***
	 * 分析消息数据
	 */
	private void parseTalkList(String xmlData) throws IOException,
			XmlPullParserException {

		// Record for the current item; it stays set after the item ends, because no end-tag branch
		// clears it.
		StudentRecord student = null;
		Credentials credentials = null;
		// Image being built between image start and end tags.
		QuesAskImage image = null;
		// Created at the list tag; items that come before it are built but not kept.
		List listTemps = null;

		// Position of the latest item; it starts at -1 so the first item is inserted at index 0
		// and the second at index 1.
		int i = -1;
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
				if ("ret_result".equals(xmlPullParser.getName())) {
					credentials = new Credentials();
					// The credentials are attached to the PageState through setOrg.
					talkList.setOrg(credentials);
				} else if ("".equals(xmlPullParser.getName())) {
					if (credentials != null) {
						credentials
								.setAccount(xmlPullParser.nextText());
					}
				} else if ("ret_message".equals(xmlPullParser.getName())) {
					if (credentials != null) {
						// The ret_message text is stored via setPassword.
						credentials.setPassword(xmlPullParser.nextText());
					}
				} else if ("list".equals(xmlPullParser.getName())) {
					// List attributes are read by position as page, page size and total: values 1,
					// 20, 57 in that order give page 1, page size 20 and total 57. A non-numeric
					// value throws, so talkList becomes null.
					talkList.setPage(Integer.parseInt(xmlPullParser
							.getAttributeValue(0)));
					talkList.setPageSize(Integer.parseInt(xmlPullParser
							.getAttributeValue(1)));
					talkList.setTotal(Integer.parseInt(xmlPullParser
							.getAttributeValue(2)));
					// A fresh list for each list tag; it replaces the page's items only when the
					// list end tag arrives.
					listTemps = new ArrayList();
				} else if ("item".equals(xmlPullParser.getName())) {
					i++;
					student = new StudentRecord();
					if (listTemps != null) {
						// The record is added as soon as its start tag is seen, so fields filled
						// in afterwards still show up in the list.
						listTemps.add(i, student);
					}
				} else if ("".equals(xmlPullParser.getName())) {
					if (student != null) {
						student.setName((xmlPullParser.nextText()));
					}
				} else if ("userid".equals(xmlPullParser.getName())) {
					// Each child's text goes to the setter shown for its tag, and is skipped while
					// no item has started.
					if (student != null) {
						student.setGender((xmlPullParser.nextText()));
					}
				} else if ("usericon".equals(xmlPullParser.getName())) {
					if (student != null) {
						student.setSchool((xmlPullParser.nextText()));
					}
				} else if ("nickname".equals(xmlPullParser.getName())) {
					if (student != null) {
						student.setGrade((xmlPullParser.nextText()));
					}
				} else if ("questionid".equals(xmlPullParser.getName())) {
					if (student != null) {
						student.setClassNo((xmlPullParser.nextText()));
					}
				} else if ("title".equals(xmlPullParser.getName())) {
					if (student != null) {
						student.setPhone((xmlPullParser.nextText()));
					}
				} else if ("message".equals(xmlPullParser.getName())) {
					if (student != null) {
						student.setEmail((xmlPullParser.nextText()));
					}
				} else if ("image".equals(xmlPullParser.getName())) {
					// Starts an image; its small text becomes the description, and the image is
					// attached to the current record when the image end tag closes.
					image = new QuesAskImage();
				} else if ("".equals(xmlPullParser.getName())) {
					if (student != null && image != null) {
						image.setUrl((xmlPullParser.nextText()));
					}
				} else if ("small".equals(xmlPullParser.getName())) {
					if (student != null && image != null) {
						image.setDesc((xmlPullParser.nextText()));
					}
				} else if ("addtime".equals(xmlPullParser.getName())) {
					if (student != null) {
						student.setAddress(xmlPullParser.nextText());
					}
				} else if ("userclass".equals(xmlPullParser.getName())) {
					if (student != null) {
						student.setRemark(xmlPullParser.nextText());
					}
				}

				break;
			case XmlPullParser.END_TAG:
				if ("image".equals(xmlPullParser.getName())) {
					// Closing an image adds it to the list the current record returns from
					// getItems.
					student.getItems().add(image);
				} else if ("list".equals(xmlPullParser.getName())) {
					// The collected records replace the page's items only here, at the list end
					// tag.
					talkList.setItems(listTemps);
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

	}

	public void loadTalkList(String questionId, String account,
			String className, String page, String pagesize,
			TalkListCallback callback, boolean serialized) {

		// The question id, page index, page size, account and class name are sent as given.
		Map map = new HashMap();
		map.put("QuestionID", questionId);
		map.put("pageindex", page);
		map.put("pagesize", pagesize);
		map.put("", account);
		map.put("class", className);
		this.callback = callback;

		this.sendRequest("http://api.school.example/Student/Talk/list.aspx", map, HttpMethod.GET, serialized);
	}

	@Override
	public void onResponse(String result, boolean serialized) {
		// Null, empty or serialized replies report null without parsing.
		if (result == null || "".equals(result) || serialized) {
			callback.onTalkListLoaded(null, serialized);
		} else {
			try {
				parseTalkList(result);
			} catch (Exception e) {
				// A parse failure discards the page, so the callback below receives null.
				talkList = null;
			}
			// Reports after the try on both success and failure; on this path the incoming flag is
			// always false.
			callback.onTalkListLoaded(talkList, serialized);

		}
	}
}
