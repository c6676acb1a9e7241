package com.winad.android.offers;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Winad offer-wall SDK, which can't be had: keeps the app id and the user id that
 * earnings are to be credited to. It holds no offers, so showing them only tells the user that none
 * is available.
 */
public class AdManager {
	private static String appId;
	private static String userId;

	public static void setAPPID(Context context, String id) {
		appId = id;
	}

	public static void setUserID(Context context, String id) {
		userId = id;
	}

	public static void showAdOffers(Context context) {
		Toast.makeText(context, "暂无可做的任务", Toast.LENGTH_SHORT).show();
	}
}
