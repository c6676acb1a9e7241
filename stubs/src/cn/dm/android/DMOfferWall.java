package cn.dm.android;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Domob offer-wall SDK, which can't be had: keeps the publisher id and the user id
 * that earnings are to be credited to. It holds no offers, so showing the wall only tells the user
 * that none is available.
 */
public class DMOfferWall {
	private static DMOfferWall instance;

	private String publisherId;
	private String userId;

	public static synchronized void init(Context context, String publisherId) {
		getInstance(context).publisherId = publisherId;
	}

	public static synchronized DMOfferWall getInstance(Context context) {
		if (instance == null) {
			instance = new DMOfferWall();
		}
		return instance;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void showOfferWall(Context context) {
		Toast.makeText(context, "暂无可做的任务", Toast.LENGTH_SHORT).show();
	}
}
