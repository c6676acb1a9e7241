/*
 * Stores and reads one login record, a token, an open id and a platform string, in the private
 * "authinfo" preferences file. Saving writes all three values and clearing overwrites them with
 * empty strings, and both commit synchronously before returning.
 */
package com.telsario.edu.stu.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.HashMap;

public class AuthPrefs {

	public static String tokenKey = "TOKEN";
	public static String openIdKey = "OPENID";
	public static String platformKey = "PLATFORM";

	/**
	 * Returns a map of the three stored values under the keys "TOKEN", "OPENID" and "PLATFORM". A
	 * value that was never saved comes back as an empty string, and so does one that was cleared.
	 */
	@SuppressWarnings("rawtypes")
	public static HashMap getAuthInfo(Activity activity) {
		HashMap map = new HashMap();
		SharedPreferences prefs = activity.getSharedPreferences("authinfo",
				Activity.MODE_PRIVATE);
		map.put("TOKEN", prefs.getString("TOKEN", ""));
		map.put("OPENID", prefs.getString("OPENID", ""));
		map.put("PLATFORM", prefs.getString("PLATFORM", ""));
		return map;
	}

	public static void saveAuthInfo(Activity activity, String openId,
			String token, String platform) {
		SharedPreferences prefs = activity.getSharedPreferences("authinfo",
				Activity.MODE_APPEND);
		Editor editor = prefs.edit();
		editor.putString(tokenKey, token);
		editor.putString(openIdKey, openId);
		editor.putString(platformKey, platform);
		editor.commit();
	}

	public static void clearAuthInfo(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("authinfo",
				Activity.MODE_APPEND);
		Editor editor = prefs.edit();
		editor.putString(tokenKey, "");
		editor.putString(openIdKey, "");
		editor.putString(platformKey, "");
		editor.commit();
	}

}
