package net.youmi.android;

import android.content.Context;

/**
 * Stand-in for the Youmi ad SDK, which can't be had: keeps the app id and secret it is started
 * with. No ad server is reached.
 */
public class AdManager {
	private static AdManager instance;

	private String appId;
	private String appSecret;
	private boolean testMode;

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public void init(String appId, String appSecret, boolean testMode) {
		this.appId = appId;
		this.appSecret = appSecret;
		this.testMode = testMode;
	}
}
