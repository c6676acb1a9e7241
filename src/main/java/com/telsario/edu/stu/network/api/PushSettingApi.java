/*
 * Sends the user's push and SMS notification choices as 1 or 0 flags, then passes the reply's
 * ret_code and ret_message to a listener. setPushSettings stores the listener and issues a GET
 * request. onResponse parses the XML or reports a fixed failure message with a null code.
 */
package com.telsario.edu.stu.network.api;

import android.util.Log;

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

public class PushSettingApi extends BaseRequest {

	private static PushSettingApi instance = null;

	private OnPushSettingListener callback = null;

	public void setPushSettings(Boolean allow, Boolean sms,
			OnPushSettingListener callback, boolean cancelled) {
		Map<String,String> params = new HashMap<String,String>();
		this.callback = callback;
		
		UserAccount account = BaseApplication.getUserAccount();
		// A blank login name goes out as an empty un value.
		params.put("un", StringUtils.isBlank(account.getLoginName()) ? "" : account.getLoginName());
		// allow and sms are unboxed here, so passing null for either throws NullPointerException
		// before any request is sent. true maps to 1 and false to 0.
		if (allow) {
			params.put("push", "1");
		} else {
			params.put("push", "0");
		}

		if (sms) {
			params.put("sms", "1");
		} else {
			params.put("sms", "0");
		}

		sendRequest("http://edu-api.example/student/message/setpush.aspx", params, HttpMethod.GET, cancelled);
	}
	
	/**
	 *  解析推送设置接口返回的数据
	 * 
	 * @param result
	 *            接口返回的字符串
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	private void parsePushSettingResponse(String result) throws IOException, XmlPullParserException {
		
		// msg and code start null, so a reply missing either tag passes null for it. The package
		// order request, by contrast, defaults to empty strings.
		String msg = null;
		
		ByteArrayInputStream is = new ByteArrayInputStream(result.getBytes());
		XmlPullParser parser = XmlPullParserFactory.newInstance()
				.newPullParser();
		parser.setInput(is, "utf-8");
		int eventCode = parser.getEventType();
		Log.e("EDU", "=========" + result);
		String code = null;
		while (eventCode != XmlPullParser.END_DOCUMENT) {
			switch (eventCode) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("ret_message".equals(parser.getName())) {
					msg = parser.nextText();
				} else if ("ret_code".equals(parser.getName())) {
					code = parser.nextText();
				}
				
				break;
			default:
				break;
			}
			eventCode = parser.next();
		}

		if (null != is) {
			is.close();
		}
		
		callback.onPushSettingResult(code, msg, false);
     }

	@Override
	public void onResponse(String result, boolean cancelled) {
		// Failures and cancellations report a null code with the fixed message. A parsed reply
		// carries a code whenever ret_code was present.
		if (null != result && !"".equals(result) && !cancelled) {
			try {
				parsePushSettingResponse(result);
			} catch (Exception e) {
				e.printStackTrace();
				callback.onPushSettingResult(null, "消息设置失败", cancelled);
			}
		} else {
			callback.onPushSettingResult(null, "消息设置失败", cancelled);
	}	
	
}
}
