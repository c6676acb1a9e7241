/*
 * Asks the server about the carrier monthly service, sending a null user or province as an empty
 * string. It walks the XML reply with a pull parser, collecting the return code, message, action,
 * the service's SMS, phone and web details, and the held order's fields. All values go to the
 * listener in one call, with blank strings or null objects for anything absent.
 */
package com.telsario.edu.stu.net.api;

import com.telsario.edu.stu.data.MonthlyOrder;
import com.telsario.edu.stu.data.ServiceInfo;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Looks up the carrier monthly service: with a province and no user, how to order it there; with
 * a user, the service the user holds and how to cancel it. operator: cmcc, cucc or ctcc.
 */
public class MonthlyRequest extends BaseRequest {
	private MonthlyListener callback = null;

	public void request(String userId, String province, String operator, MonthlyListener callback,
			boolean available) {
		this.callback = callback;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", userId == null ? "" : userId);
		params.put("province", province == null ? "" : province);
		params.put("operator", operator);
		sendRequest("http://edu-api.example/Student/Monthly/Service.aspx", params, HttpMethod.GET, available);
	}

	@Override
	public void onResponse(String result, boolean failed) {
		String code = "";
		String message = "";
		String action = "";
		ServiceInfo info = null;
		MonthlyOrder order = null;
		if (result != null && !"".equals(result) && !failed) {
			try {
				ByteArrayInputStream is = new ByteArrayInputStream(result.getBytes("UTF-8"));
				XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
				parser.setInput(is, "utf-8");
				// Only start tags are handled, and each field is read with nextText, so a field
				// tag must hold plain text. The service and order tags only create their objects,
				// so a child tag such as phone that comes before its service tag is ignored.
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event != XmlPullParser.START_TAG) {
						continue;
					}
					String name = parser.getName();
					if ("ret_code".equals(name)) {
						code = parser.nextText();
					} else if ("ret_message".equals(name)) {
						message = parser.nextText();
					} else if ("service".equals(name)) {
						info = new ServiceInfo();
					} else if ("order".equals(name)) {
						order = new MonthlyOrder();
					} else if ("action".equals(name)) {
						action = parser.nextText();
					} else if (info != null && "smsnumber".equals(name)) {
						info.setSmsNumber(parser.nextText());
					} else if (info != null && "smscontent".equals(name)) {
						info.setSmsContent(parser.nextText());
					} else if (info != null && "phone".equals(name)) {
						info.setPhoneNumber(parser.nextText());
					} else if (info != null && "wapurl".equals(name)) {
						info.setWapUrl(parser.nextText());
					} else if (order != null && "id".equals(name)) {
						order.id = parser.nextText();
					} else if (order != null && "name".equals(name)) {
						order.name = parser.nextText();
					} else if (order != null && "price".equals(name)) {
						order.price = parser.nextText();
					} else if (order != null && "status".equals(name)) {
						order.status = parser.nextText();
					}
				}
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
				// A parse error marks the reply as failed, but values read before the error are
				// still passed on.
				failed = true;
			}
		}
		// The result == null check makes a missing reply count as failed even when the network
		// layer did not flag it.
		callback.onMonthlyService(code, message, action, info, order, failed || result == null);
	}
}
