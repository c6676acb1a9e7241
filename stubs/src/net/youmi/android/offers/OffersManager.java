package net.youmi.android.offers;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Youmi offer-wall SDK, which can't be had: keeps the user id that earnings are to
 * be credited to, whether the app is running, and the offers put in with setOffers. Showing the wall
 * lists those offers (or says there are none) in a toast and notes the user it was shown for.
 */
public class OffersManager {
	private static OffersManager instance;
	private static boolean serverCallBack;

	private final Context context;
	private String customUserId;
	private boolean running;
	private final List<String> offers = new ArrayList<String>();
	private String shownFor;

	private OffersManager(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized OffersManager getInstance(Context context) {
		if (instance == null) {
			instance = new OffersManager(context);
		}
		return instance;
	}

	/** Whether earnings are reported to the app's server rather than kept on the device. */
	public static void setUsingServerCallBack(boolean using) {
		serverCallBack = using;
	}

	public void setCustomUserId(String userId) {
		customUserId = userId;
	}

	public void onAppLaunch() {
		running = true;
	}

	public void onAppExit() {
		running = false;
	}

	public void setOffers(List<String> newOffers) {
		offers.clear();
		offers.addAll(newOffers);
	}

	/** The user id the wall was last shown for. */
	public String shownFor() {
		return shownFor;
	}

	public void showOffersWall() {
		shownFor = customUserId;
		Toast.makeText(context, offers.isEmpty() ? "暂无可做的任务" : TextUtils.join("、", offers), Toast.LENGTH_SHORT).show();
	}
}
