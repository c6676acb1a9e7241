/*
 * Requests a validation code for a phone number over GET and reports the reply's result code,
 * message and code as strings. requestValidateCode stores the callback and sends phone and type.
 * onResponse either reports empty values at once or runs parseValidateCode, which reads the three
 * text elements and then calls the callback. The message is held in a field, so failure reports
 * reuse whatever message an earlier parse on the same instance stored.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 下面的类是处理验证码的请求
 */
public class ValidateCodeLoader extends BaseRequest {
	private static ValidateCodeLoader instance = null;
	/**
	 * Set by requestValidateCode; used on every response path.
	 */
	private ValidateCodeCallback callback = null;
	/**
	 * Kept across calls on the same instance; failure paths report its current value.
	 */
	private String resultMessage = "";

	/**
	 * Creates a new loader on every call and stores it in the static field, so each caller gets
	 * its own instance from this method.
	 */
	public static ValidateCodeLoader getInstance() {
		instance = new ValidateCodeLoader();
		return instance;
	}

	/***
	 * 分析返回
	 */
	private void parseValidateCode(String xmlData) throws IOException,
			XmlPullParserException {

		// Local results reset for each parse; an element missing from the reply leaves its value
		// as an empty string.
		String retResult = "";
		String validateCode = "";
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
				if ("".equals(xmlPullParser.getName())) {
					retResult = xmlPullParser.nextText();
				} else if ("ret_message".equals(xmlPullParser.getName())) {
					// The ret_message text goes into the field, so it outlives this parse.
					resultMessage = xmlPullParser.nextText();
				} else if ("validatecode".equals(xmlPullParser.getName())) {
					// The validatecode element's text is returned as the code.
					validateCode = xmlPullParser.nextText();
				}
				break;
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
		// Parsing only runs when serialized is false, hence the literal false.
		callback.onValidateCodeResult(retResult, resultMessage, validateCode, false);
	}

	/**
	 * 执行请求
	 *
	 * @param phone
	 *            手机号
	 */
	public void requestValidateCode(String phone, String type,
			ValidateCodeCallback callback, boolean serialized) {
		Map map = new HashMap();
		this.callback = callback;
		// Phone and type are sent as given.
		map.put("phone", phone);
		map.put("type", type);
		this.sendRequest("http://api.school.example/student/validatecode.aspx", map, HttpMethod.GET, serialized);
	}

	/**
	 * 互联网请求回调
	 */
	@Override
	public void onResponse(String result, boolean serialized) {
		if (result == null || "".equals(result) || serialized) {
			// Null, empty or serialized replies report empty code values along with the stored
			// message.
			callback.onValidateCodeResult("", resultMessage, "", serialized);
		} else {
			try {
				parseValidateCode(result);
			} catch (Exception e) {
				// Parse failures report the same way, keeping any message already read before the
				// exception.
				callback.onValidateCodeResult("", resultMessage, "", serialized);
			}
		}
	}
}
