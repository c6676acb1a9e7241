/*
 * Static helpers that read device details: the carrier taken from IMSI digits, and a user-agent
 * string that is built once and cached.
 */
package com.telsario.pay;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 设备信息
 */
public final class DeviceInfo {
	/**
	 * Null until the first getUserAgent call. It is then kept for the process's lifetime.
	 */
	private static String userAgent = null;

	/**
	 * 根据IMSI判断运营商
	 *
	 * @param context {@link Context}
	 * @return {@link Carrier}
	 */
	public static Carrier getCarrier(final Context context) {
		TelephonyManager t = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		Carrier carrier = null;

		String imsi = t.getSubscriberId();
		PayLog.info("TAG", "imsi:" + imsi);
		if (TextUtils.isEmpty(imsi))
			return null;

		// Takes characters 3 and 4 of the IMSI. For example, "12301..." gives "01" and UNICOM.
		// Codes not listed return null, and an IMSI shorter than five characters throws.
		String imsi_cat = imsi.substring(3, 5);
		if (imsi_cat.equals("00") || imsi_cat.equals("02") || imsi_cat.equals("07")) {
			carrier = Carrier.Moblie;
		} else if (imsi_cat.equals("03") || imsi_cat.equals("05")) {
			carrier = Carrier.TELECOM;
		} else if (imsi_cat.equals("01") || imsi_cat.equals("06")) {
			carrier = Carrier.UNICOM;
		}
		return carrier;
	}

	/**
	 * 获取User-Agent
	 *
	 * @param context {@link Context}
	 * @return User-Agent
	 */
	public static String getUserAgent(final Context context) {
		// Only the first call builds a WebView. Later calls return the cached string whatever
		// context they pass.
		if (userAgent == null) {

			/**
			 * 模拟打开用户代理
			 */
			WebView webView = new WebView(context);
			webView.layout(0, 0, 0, 0);
			WebSettings settings = webView.getSettings();
			userAgent = settings.getUserAgentString();
		}
		return userAgent;
	}
}
