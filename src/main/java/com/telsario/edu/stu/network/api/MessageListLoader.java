/*
 * Fetches messages for the logged-in user and parses the XML reply into a single Tip. loadMessages
 * reads the current UserAccount from BaseApplication, stores the callback and sends a GET.
 * onResponse reports null for empty or serialized replies; otherwise it runs parseSendResult,
 * which sets owner credentials, hint and label on the result from the reply and then calls the
 * callback.
 */
package com.telsario.edu.stu.network.api;

import android.util.Log;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.data.Credentials;
import com.telsario.edu.stu.data.Tip;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;
import com.telsario.edu.stu.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 消息处理类
 */
public class MessageListLoader extends BaseRequest {

	private static MessageListLoader instance = null;
	/**
	 * Set by loadMessages; it must be in place before onResponse runs.
	 */
	private MessageListCallback callback = null;

	/**
	 * One Tip per loader instance, filled in place by the parser and handed to the callback on
	 * success.
	 */
	private Tip messageResult = new Tip();

	/***
	 * 分析消息数据
	 */
	private void parseSendResult(String xmlData) throws IOException,
			XmlPullParserException {

		// Created when ret_result appears; the ret_message branch writes to it only once it
		// exists.
		Credentials credentials = null;

		ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(xmlData.getBytes());
		XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
		XmlPullParser xmlPullParser = pullFactory.newPullParser();
		xmlPullParser.setInput(tInputStringStream, "utf-8");
		int eventType = xmlPullParser.getEventType();
		// Logs the raw reply at error level before the loop starts.
		Log.e("", "=========" + xmlData);

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("ret_result".equals(xmlPullParser.getName())) {
					credentials = new Credentials();
					messageResult.setOwner(credentials);
				} else if ("".equals(xmlPullParser.getName())) {
					if (credentials != null) {
						credentials
								.setAccount(xmlPullParser.nextText());
					}
				} else if ("ret_message".equals(xmlPullParser.getName())) {
					if (credentials != null) {
						// The ret_message text is kept through setPassword on the Credentials.
						credentials.setPassword(xmlPullParser.nextText());
					}
				} else if ("sendsms".equals(xmlPullParser.getName())) {
					// The sendsms text becomes the hint and the pushmessage text the label; if
					// either tag repeats, the last one read wins.
					messageResult.setHint(xmlPullParser.nextText());
				} else if ("pushmessage".equals(xmlPullParser.getName())) {
					messageResult.setLabel((xmlPullParser.nextText()));
				}
				break;
			// No end tags need handling, since this reply has no nested records to close.
			case XmlPullParser.END_TAG:
				break;
			default:
				break;
			}
			eventType = xmlPullParser.next();
		}
		if (tInputStringStream != null) {
			tInputStringStream.close();
		}
		// Parsing only runs when serialized was false, so false is passed.
		callback.onMessageResult(messageResult, false);
	}

	/**
	 * 加载消息列表
	 */
	public void loadMessages(MessageListCallback callback, boolean serialized) {

		Map map = new HashMap();
		this.callback = callback;
		// Reads the current account from BaseApplication; the login name is sent unless
		// StringUtils reports it blank.
		UserAccount account = BaseApplication.getUserAccount();

		map.put("",
				StringUtils.isBlank(account.getLoginName()) ? ""
						: account.getLoginName());

		// Sent as a GET through the superclass's sendRequest with the caller's serialized flag.
		super.sendRequest("http://api.school.example/student/message/list.aspx", map, HttpMethod.GET, serialized);
	}

	/**
	 * 互联网请求回调
	 */
	@Override
	public void onResponse(String result, boolean serialized) {
		// Null, empty or serialized replies report null with the incoming flag.
		if (result == null || "".equals(result) || serialized) {
			callback.onMessageResult(null, serialized);
		} else {
			try {
				// Exceptions from parsing are printed and turned into a null result.
				parseSendResult(result);
			} catch (Exception e) {
				e.printStackTrace();
				callback.onMessageResult(null, serialized);
			}
		}
	}
}
