/*
 * Queries one order by id and reports to a listener whether the reply's status element reads yes.
 * The reply's totalfee value is also written into the application's stored user account as its
 * money. queryOrderDetail stores the listener and sends a GET request. onResponse either parses
 * the reply or reports false.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.BaseApplication;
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

public class OrderDetailApi extends BaseRequest {

	private static OrderDetailApi instance = null;

	private OnOrderDetailListener callback = null;

	public static OrderDetailApi getInstance() {
		if (null == instance) {
			instance = new OrderDetailApi();
		}
		return instance;
	}

	public void queryOrderDetail(String orderId, OnOrderDetailListener callback,
                                 boolean cancelled) {
		Map<String, String> params = new HashMap<String, String>();
		this.callback = callback;

		UserAccount account = BaseApplication.getUserAccount();
		// Unlike the order-creation request, un is left out entirely when the login name is blank.
		if(!StringUtils.isBlank(account.getLoginName())) {
			params.put("un", account.getLoginName());
		}

		params.put("orderid", orderId);

		sendRequest("http://edu-api.example/order/detail.aspx", params,
				HttpMethod.GET, cancelled);
	}

	/**
	 * 解析订单详情接口返回的数据
	 *
	 * @param result
	 *            接口返回的字符串
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	private void parseOrderDetailResponse(String result) throws IOException,
			XmlPullParserException {

		boolean status = false;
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

				if ("status".equals(parser.getName())) {
					// The match ignores case, so YES or Yes also count. Any other text, or a
					// missing status tag, leaves status false.
					if ("yes".equalsIgnoreCase(parser.nextText())) {
						status = true;
					}
				} else if ("totalfee".equals(parser.getName())) {
					// This runs whatever status says. The account is fetched, given the totalfee
					// text as money, and stored back through BaseApplication, so it is updated
					// even when status is not yes.
					UserAccount account = BaseApplication.getUserAccount();
					account.setMoney(parser.nextText());
					BaseApplication.setUserAccount(account);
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
		callback.onOrderDetailResult(status, false);
	}

	@Override
	public void onResponse(String result, boolean cancelled) {
		// Null, empty or cancelled replies and parse exceptions all report false. A false result
		// therefore does not by itself distinguish a failed request from a status other than yes.
		if (null != result && !"".equals(result) && !cancelled) {
			try {
				parseOrderDetailResponse(result);
			} catch (Exception e) {
				e.printStackTrace();
				callback.onOrderDetailResult(false, cancelled);
			}
		} else {
			callback.onOrderDetailResult(false, cancelled);
		}

	}

}
