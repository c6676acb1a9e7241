/*
 * Asks the server, with a GET that carries the channel name, which amounts one pay channel offers,
 * and turns the XML reply into a TreeNode for a PayCallback. requestPayInfo stores the callback in
 * a field that onResponse reads when the reply arrives. A reply that is empty, flagged failed or
 * unparsable gives onLoaded(null, true). A parsed reply gives failed false, even when ret_code was
 * not success and the items were dropped.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.ExpandableItem;
import com.telsario.edu.stu.data.TreeNode;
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
 * Loads the amounts a pay channel offers ("cmccmm", "wosdk", "pzpay", "alipay", "rdo", "wechat").
 */
public class PayRequest extends BaseRequest {

	private PayCallback callback = null;

	public void requestPayInfo(String channel, PayCallback callback, boolean available) {
		Map<String, String> params = new HashMap<String, String>();
		this.callback = callback;
		params.put("channel", channel);
		sendRequest("http://edu-api.example/Student/Pay/Channel.aspx", params, HttpMethod.GET, available);
	}

	/**
	 * label = channel, key = the channel's pay code, text = ret_message; one item per amount.
	 */
	private TreeNode parsePayInfo(String result) throws IOException, XmlPullParserException {
		TreeNode node = new TreeNode();
		ExpandableItem item = null;
		String code = "";
		ByteArrayInputStream is = new ByteArrayInputStream(result.getBytes("UTF-8"));
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(is, "utf-8");
		int eventCode = parser.getEventType();
		while (eventCode != XmlPullParser.END_DOCUMENT) {
			switch (eventCode) {
			case XmlPullParser.START_TAG:
				if ("ret_code".equals(parser.getName())) {
					code = parser.nextText();
				} else if ("ret_message".equals(parser.getName())) {
					node.text = parser.nextText();
				} else if ("channel".equals(parser.getName())) {
					node.label = parser.nextText();
				} else if ("paycode".equals(parser.getName())) {
					node.key = parser.nextText();
				} else if ("item".equals(parser.getName())) {
					// The item is linked to node when it is created but is only added to
					// node.items at its end tag; the item null checks make child tags outside an
					// item fall through unused.
					item = new ExpandableItem(node);
				} else if (item != null && "title".equals(parser.getName())) {
					item.title = parser.nextText();
				} else if (item != null && "subtitle".equals(parser.getName())) {
					item.subtitle = parser.nextText();
				} else if (item != null && "amount".equals(parser.getName())) {
					item.iconUrl = parser.nextText();
				} else if (item != null && "description".equals(parser.getName())) {
					item.tag = parser.nextText();
				}
				break;
			case XmlPullParser.END_TAG:
				// Adding the finished item and then clearing it keeps tags between items from
				// writing into it.
				if ("item".equals(parser.getName()) && item != null) {
					node.items.add(item);
					item = null;
				}
				break;
			default:
				break;
			}
			eventCode = parser.next();
		}
		is.close();
		// Label, key and text are kept, but every item is dropped unless ret_code is exactly "1";
		// a reply with no ret_code leaves code "" and so also gives no items.
		if (!"1".equals(code)) {
			node.items.clear();
		}
		return node;
	}

	@Override
	public void onResponse(String result, boolean failed) {
		if (result != null && !"".equals(result) && !failed) {
			try {
				callback.onLoaded(parsePayInfo(result), false);
			} catch (Exception e) {
				e.printStackTrace();
				callback.onLoaded(null, true);
			}
		} else {
			callback.onLoaded(null, true);
		}
	}
}
