package com.winad.android.offers;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Winad offer-wall SDK, which can't be had: keeps the app id, the user id that
 * earnings are to be credited to, and the offers put in with setOffers. Showing the offers lists
 * them (or says there are none) in a toast and notes the user they were shown for.
 */
public class AdManager {
	private static String appId;
	private static String userId;
	private static final List<String> offers = new ArrayList<String>();
	private static String shownFor;

	public static void setAPPID(Context context, String id) {
		appId = id;
	}

	public static void setUserID(Context context, String id) {
		userId = id;
	}

	public static void setOffers(List<String> newOffers) {
		offers.clear();
		offers.addAll(newOffers);
	}

	/** The user id the offers were last shown for. */
	public static String shownFor() {
		return shownFor;
	}

	public static void showAdOffers(Context context) {
		shownFor = userId;
		Toast.makeText(context, offers.isEmpty() ? "暂无可做的任务" : TextUtils.join("、", offers), Toast.LENGTH_SHORT).show();
	}
}
