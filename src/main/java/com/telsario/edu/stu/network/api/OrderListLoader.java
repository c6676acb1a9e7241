/*
 * Loads a page of the user's orders and parses the XML reply into a TextQuestion holding paging
 * values, a total fee text and a list of Attachment records. loadOrderList reads the logged-in
 * account, adds date and paging parameters and sends a GET. onResponse either reports null or runs
 * parseOrderList. The parser builds one Attachment per item element, appends it to the orders
 * field, reattaches that list to orderPage, and once the document ends calls the stored callback.
 */
package com.telsario.edu.stu.network.api;

import android.util.Log;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.data.Attachment;
import com.telsario.edu.stu.data.Credentials;
import com.telsario.edu.stu.data.TextQuestion;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;
import com.telsario.edu.stu.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class OrderListLoader extends BaseRequest {

	private static OrderListLoader instance = null;
	/**
	 * Set by loadOrderList; used by both the success and failure paths.
	 */
	private OrderListCallback callback = null;

	/**
	 * Grows by one Attachment per closed item and is the list stored on orderPage.
	 */
	private List orders = new ArrayList();
	/**
	 * Result object filled in place and passed to the callback on success.
	 */
	private TextQuestion orderPage = new TextQuestion();

	/***
	 * 分析数据
	 */
	private void parseOrderList(String xmlData) throws IOException,
			XmlPullParserException {

		// Attachment being filled between an item start tag and its end tag; its fields are
		// assigned directly.
		Attachment orderNode = null;
		// Exists only after ret_result, so an earlier ret_message tag is ignored.
		Credentials credentials = null;

		ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(xmlData.getBytes());
		XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
		XmlPullParser xmlPullParser = pullFactory.newPullParser();
		xmlPullParser.setInput(tInputStringStream, "utf-8");
		int eventType = xmlPullParser.getEventType();
		Log.e("", "=========" + xmlData);

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("ret_result".equals(xmlPullParser.getName())) {
					credentials = new Credentials();
					orderPage.setOwner(credentials);
				} else if ("".equals(xmlPullParser.getName())) {
					if (credentials != null) {
						credentials
								.setAccount(xmlPullParser.nextText());
					}
				} else if ("ret_message".equals(xmlPullParser.getName())) {
					if (credentials != null) {
						// The ret_message text is stored via setPassword on the Credentials.
						credentials.setPassword(xmlPullParser.nextText());
					}
				} else if ("totalfee".equals(xmlPullParser.getName())) {
					// The totalfee text goes to the page's text, independent of any item.
					orderPage.setText(xmlPullParser.nextText());
				} else if ("list".equals(xmlPullParser.getName())) {
					// Reads the list tag's attributes by position: values 15, 2, 40 in that order
					// give count 15, level 2 and mode 40. Reordering the attributes in the reply
					// changes which setter gets each value, and a non-numeric value throws, which
					// ends in a null result.
					orderPage.setCount(Integer.parseInt(xmlPullParser
							.getAttributeValue(0)));
					orderPage.setLevel(Integer.parseInt(xmlPullParser
							.getAttributeValue(1)));
					orderPage.setMode(Integer.parseInt(xmlPullParser
							.getAttributeValue(2)));
				} else if ("item".equals(xmlPullParser.getName())) {
					// The field branches below write to this object without a null check, so their
					// tags must sit inside an item.
					orderNode = new Attachment();
				} else if ("".equals(xmlPullParser.getName())) {
					orderNode.orderId = xmlPullParser.nextText();
				} else if ("name".equals(xmlPullParser.getName())) {
					orderNode.name = xmlPullParser.nextText();
				} else if ("".equals(xmlPullParser.getName())) {
					orderNode.remark = xmlPullParser.nextText();
				} else if ("money".equals(xmlPullParser.getName())) {
					// The money, status, addtime and paytypename values are copied as raw text,
					// with no number or date parsing.
					orderNode.money = xmlPullParser.nextText();
				} else if ("status".equals(xmlPullParser.getName())) {
					orderNode.status = xmlPullParser.nextText();
				} else if ("addtime".equals(xmlPullParser.getName())) {
					orderNode.addTime = xmlPullParser.nextText();
				} else if ("paytypename".equals(xmlPullParser.getName())) {
					orderNode.payType = xmlPullParser.nextText();
				}
				break;
			case XmlPullParser.END_TAG:
				if ("item".equals(xmlPullParser.getName())) {
					// The item is complete: append it, refresh the page's list and clear the
					// reference.
					orders.add(orderNode);
					
					orderPage.setAttachments(orders);
					orderNode = null;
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
		// Reached only when serialized was false, so false is passed on.
		callback.onOrderListLoaded(orderPage, false);
	}

	/**
	 * 加载订单列表
	 */
	public void loadOrderList(String date, String index, String pagesize,
			OrderListCallback callback, boolean serialized) {

		Map map = new HashMap();
		this.callback = callback;
		// The account is used directly, so a logged-in account must exist before this call.
		UserAccount account = BaseApplication.getUserAccount();

		map.put("",
				StringUtils.isBlank(account.getLoginName()) ? ""
						: account.getLoginName());
		
		// Date, page index and page size are passed as given; status is always yes.
		map.put("date", date);
		map.put("pageindex", index);
		map.put("pagesize", pagesize);
		map.put("status", "yes");

		super.sendRequest("", map, HttpMethod.GET, serialized);
	}

	/**
	 * 订单列表请求回调
	 */
	@Override
	public void onResponse(String result, boolean serialized) {
		// Null, empty or serialized replies skip parsing and report null.
		if (result == null || "".equals(result) || serialized) {
			callback.onOrderListLoaded(null, serialized);
		} else {
			try {
				// A parse exception is printed and reported as a null result.
				parseOrderList(result);
			} catch (Exception e) {
				e.printStackTrace();
				callback.onOrderListLoaded(null, serialized);
			}
		}
	}
}
