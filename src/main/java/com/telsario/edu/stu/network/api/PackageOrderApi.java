/*
 * Sends a course-package order for a caller-given user name, package id and month value, then
 * passes the XML reply's ret_code and ret_message to a listener. requestPackageOrder stores the
 * listener and issues a GET request. onResponse parses the reply or reports a fixed failure.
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

public class PackageOrderApi extends BaseRequest {

	private static PackageOrderApi instance = null;

	private OnPackageOrderListener callback = null;

	/**
	 * Unlike the other requests here, the user name comes from the caller rather than from the
	 * stored account.
	 */
	public void requestPackageOrder(String username, String pckid,
			String month, OnPackageOrderListener callback, boolean cancelled) {
		Map<String, String> params = new HashMap<String, String>();
		this.callback = callback;

		params.put("un", username);
		params.put("PId", pckid);
		params.put("month", month);
		sendRequest("http://edu-api.example/student/package/order.aspx",
				params, HttpMethod.GET, cancelled);
	}

	/**
	 * 解析添加课程包订单接口返回的数据
	 *
	 * @param result
	 *            接口返回的字符串
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	private void parsePackageResponse(String result) throws IOException,
			XmlPullParserException {

		// Both values start empty, so a reply lacking either tag yields an empty string rather
		// than null.
		String msg = "";
		String code = "";
		ByteArrayInputStream is = new ByteArrayInputStream(result.getBytes());
		XmlPullParser parser = XmlPullParserFactory.newInstance()
				.newPullParser();
		parser.setInput(is, "utf-8");
		int eventCode = parser.getEventType();

		while (eventCode != XmlPullParser.END_DOCUMENT) {
			switch (eventCode) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("ret_code".equals(parser.getName())) {
					code = parser.nextText();
				} else if ("ret_message".equals(parser.getName())) {
					msg = parser.nextText();
				}
				break;
			case XmlPullParser.END_TAG:
				break;
			default:
				break;
			}
			eventCode = parser.next();
		}

		if (null != is) {
			is.close();
		}

		callback.onPackageOrderResult(code, msg, false);
	}

	@Override
	public void onResponse(String result, boolean cancelled) {
		// Failure, cancellation and parse exceptions all report code 0 with a fixed message. A
		// server reply whose ret_code is also 0 looks the same to the listener.
		if (null != result && !"".equals(result) && !cancelled) {
			try {
				parsePackageResponse(result);
			} catch (Exception e) {
				e.printStackTrace();
				callback.onPackageOrderResult("0", "请求数据失败", cancelled);
			}
		} else {
			callback.onPackageOrderResult("0", "请求数据失败", cancelled);
		}

	}

}
