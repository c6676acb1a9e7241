/*
 * Creates an order for the logged-in user with a GET request and turns the XML reply into an
 * Attachment for a listener. Callers take the shared object from getInstance and call addOrder or
 * addOrderWithSubject. Either call stores the listener and sends the request, and the reply text
 * passed to onResponse is parsed field by field. An empty, cancelled or unparseable reply gives
 * the listener a null Attachment and a fixed failure message. The listener lives in one shared
 * field, so each new request replaces the listener that an earlier pending request will report to.
 */
package com.telsario.edu.stu.network.api;

import android.util.Log;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.data.Attachment;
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

public class OrderApi extends BaseRequest {

	private static OrderApi instance = null;

	private OnOrderAddListener callback = null;

	/**
	 * Creates the shared object on the first call and returns that same object on later calls.
	 */
	public static OrderApi getInstance() {
		if (null == instance) {
			instance = new OrderApi();
		}
		return instance;
	}

	public void addOrder(String money, String mid, String paytype,
			String orderName, String rfcId, OnOrderAddListener callback,
			boolean cancelled) {
		Map<String, String> params = new HashMap<String, String>();
		this.callback = callback;

		// A blank login name is sent as an empty un value rather than left out.
		UserAccount account = BaseApplication.getUserAccount();
		params.put("un", StringUtils.isBlank(account.getLoginName()) ? ""
				: account.getLoginName());
		params.put("money", money);
		params.put("merid", mid);
		params.put("paytype", paytype);
		params.put("name", orderName);
		params.put("RFCId", rfcId);

		sendRequest("http://edu-api.example/Order/Generate.aspx", params,
				HttpMethod.GET, cancelled);
	}

	public void addOrderWithSubject(String money, String mid, String paytype,
			String orderName, String subject, String subjectName, String rfcId,
			OnOrderAddListener callback, boolean cancelled) {
		Map<String, String> params = new HashMap<String, String>();
		this.callback = callback;

		UserAccount account = BaseApplication.getUserAccount();
		params.put("un", StringUtils.isBlank(account.getLoginName()) ? ""
				: account.getLoginName());
		params.put("money", money);
		params.put("merid", mid);
		params.put("paytype", paytype);
		params.put("name", orderName);
		// Same request as addOrder, with the SMO and SPN parameters added for the subject and the
		// subject name.
		params.put("SMO", subject);
		params.put("SPN", subjectName);
		params.put("RFCId", rfcId);

		sendRequest("http://edu-api.example/Order/Generate.aspx", params,
				HttpMethod.GET, cancelled);
	}

	/**
	 * 解析添加订单接口返回的数据
	 * 
	 * @param result
	 *            接口返回的字符串
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	private void parseAddOrderResult(String result) throws IOException,
			XmlPullParserException {

		Attachment payInfo = null;

		ByteArrayInputStream is = new ByteArrayInputStream(result.getBytes());
		XmlPullParser parser = XmlPullParserFactory.newInstance()
				.newPullParser();
		parser.setInput(is, "utf-8");
		int eventCode = parser.getEventType();
		// Logs the whole raw reply at error level under the EDU tag before parsing it.
		Log.e("EDU", "=========" + result);

		while (eventCode != XmlPullParser.END_DOCUMENT) {
			switch (eventCode) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:

				// root creates the Attachment, so the field tags below must come after it. If a
				// field tag comes first, payInfo is still null, the assignment throws
				// NullPointerException, and onResponse reports the failure.
				if ("root".equals(parser.getName())) {
					payInfo = new Attachment();
				} else if ("UserName".equals(parser.getName())) {
					// nextText returns the element's text and leaves the parser on its end tag, so
					// the next() at the bottom of the loop moves past that tag.
					payInfo.userName = parser.nextText();
				} else if ("ClientId".equals(parser.getName())) {
					payInfo.clientId = parser.nextText();
				} else if ("OrderId".equals(parser.getName())) {
					payInfo.orderId = parser.nextText();
				} else if ("addtime".equals(parser.getName())) {
					payInfo.addTime = parser.nextText();
				} else if ("privinfo".equals(parser.getName())) {
					payInfo.privInfo = parser.nextText();
				} else if ("expandinfo".equals(parser.getName())) {
					payInfo.expandInfo = parser.nextText();
				} else if ("callback".equals(parser.getName())) {
					payInfo.callback = parser.nextText();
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
		// On success the error message is null and cancelled is false. payInfo is null when the
		// reply had no root element.
		callback.onOrderAdded(payInfo, null, false);
	}

	@Override
	public void onResponse(String result, boolean cancelled) {
		// Only a non-null, non-empty, uncancelled reply is parsed. Every other case, and any
		// exception during parsing, gives the listener a null Attachment and the fixed failure
		// text, with the cancelled flag passed through.
		if (null != result && !"".equals(result) && !cancelled) {
			try {
				parseAddOrderResult(result);
			} catch (Exception e) {
				e.printStackTrace();
				callback.onOrderAdded(null, "订单添加失败", cancelled);
			}
		} else {
			callback.onOrderAdded(null, "订单添加失败", cancelled);
		}

	}

}
