/*
 * Runs the start check. checkUpdate posts the open id, token, platform and app version to the
 * check endpoint, adding the stored account's login name and password when there is one. The base
 * class later hands the reply to onResponse, which parses the XML into a ViewStateHolder holding
 * the account, splash picture and version sections. That holder goes to the listener from the most
 * recent checkUpdate, or null goes instead when the request failed, parsing threw or ret_code was
 * not "1". One shared instance serves every caller, so a second check started before the first
 * answers takes over the listener.
 */
package com.telsario.edu.stu.network.api;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.data.ViewStateHolder;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

/**
 * The start check: the device's account, the splash picture and whether this version must or may be
 * updated.
 */
public class UpdateRequest extends BaseRequest {
	private CheckListener listener = null;
	private static UpdateRequest instance = null;

	/**
	 * Creates the shared instance on the first call and returns that same object, with its last
	 * listener, on every later call.
	 */
	public static UpdateRequest getInstance() {
		if (instance == null) {
			instance = new UpdateRequest();
		}
		return instance;
	}

	public void checkUpdate(String openId, String token, String platform, CheckListener p_listener, boolean p_urgent) {
		listener = p_listener;
		Map params = new HashMap();
		params.put("openid", openId);
		params.put("token", token);
		params.put("platform", platform);
		params.put("V", BaseApplication.version);
		// The device's own account, so that the check hands it back rather than a guest's.
		UserAccount user = BaseApplication.getUserAccount();
		if (user != null) {
			params.put("UN", user.getLoginName());
			params.put("PWD", user.getPwd());
		}
		sendRequest("http://edu-api.example/Student/User/Check.aspx", params, HttpMethod.POST, p_urgent);
	}

	private ViewStateHolder parse(String p_response) throws Exception {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(new ByteArrayInputStream(p_response.getBytes()), "utf-8");
		ViewStateHolder result = new ViewStateHolder();
		String code = "";
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			// Tags are matched by name alone at any depth, so a tag such as id or url anywhere in
			// the reply sets its field.
			if (eventType == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if ("ret_code".equals(name)) {
					code = parser.nextText();
				} else if ("userinfo".equals(name)) {
					// The account tags below write into the account this tag creates. A second
					// userinfo tag starts a fresh account, dropping what the first one gathered.
					result.account = new UserAccount();
				} else if ("clientid".equals(name)) {
					result.account.setClientId(parser.nextText());
				} else if ("id".equals(name)) {
					result.account.setUserId(parser.nextText());
				} else if ("username".equals(name)) {
					result.account.setLoginName(parser.nextText());
				} else if ("icon".equals(name)) {
					result.account.setHeadcover("http://edu-api.example/" + parser.nextText());
				} else if ("nickname".equals(name)) {
					result.account.setNickname(parser.nextText());
				} else if ("grade".equals(name)) {
					result.account.setGrade(parser.nextText());
				} else if ("school".equals(name)) {
					result.account.setSchool(parser.nextText());
				} else if ("phone".equals(name)) {
					result.account.setTel(parser.nextText());
				} else if ("fee".equals(name)) {
					result.account.setMoney(parser.nextText());
				} else if ("picture".equals(name)) {
					// The picture and version tags open the splash and version sections, and the
					// tags handled after each write into result.header and result.footer
					// respectively.
					result.initHeader();
				} else if ("updatetime".equals(name)) {
					result.header.updateTime = parser.nextText();
				} else if ("pictureurl".equals(name)) {
					result.header.pictureUrl = parser.nextText();
				} else if ("apkurl".equals(name)) {
					result.header.apkUrl = parser.nextText();
				} else if ("version".equals(name)) {
					result.initFooter();
				} else if ("exitmode".equals(name)) {
					result.footer.exitMode = parser.nextText();
				} else if ("hint".equals(name)) {
					result.footer.hint = parser.nextText();
				} else if ("url".equals(name)) {
					result.footer.url = parser.nextText();
				}
			}
			eventType = parser.next();
		}
		// A reply without ret_code leaves code empty, so only an explicit "1" yields a result and
		// anything else counts as a failed check.
		return "1".equals(code) ? result : null;
	}

	@Override
	public void onResponse(String p_response, boolean p_failed) {
		ViewStateHolder result = null;
		if (p_response != null && !p_failed) {
			try {
				result = parse(p_response);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The second argument is true exactly when result is null, whether from a failed request,
		// an exception in parse or a code other than "1".
		listener.onCheckResult(result, result == null);
	}
}
