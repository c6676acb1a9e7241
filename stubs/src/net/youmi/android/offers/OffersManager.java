package net.youmi.android.offers;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Youmi offer-wall SDK, which can't be had: keeps the user id that earnings are to
 * be credited to and whether the app is running. It holds no offers, so showing the wall only tells
 * the user that none is available.
 */
public class OffersManager {
	private static OffersManager instance;
	private static boolean serverCallBack;

	private final Context context;
	private String customUserId;
	private boolean running;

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

	public void showOffersWall() {
		Toast.makeText(context, "暂无可做的任务", Toast.LENGTH_SHORT).show();
	}
}
