package cn.dm.android;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Domob offer-wall SDK, which can't be had: keeps the publisher id, the user id
 * that earnings are to be credited to, and the offers put in with setOffers. Showing the wall lists
 * those offers (or says there are none) in a toast and notes the user it was shown for.
 */
public class DMOfferWall {
	private static DMOfferWall instance;

	private String publisherId;
	private String userId;
	private final List<String> offers = new ArrayList<String>();
	private String shownFor;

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

	public void setOffers(List<String> newOffers) {
		offers.clear();
		offers.addAll(newOffers);
	}

	/** The user id the wall was last shown for. */
	public String shownFor() {
		return shownFor;
	}

	public void showOfferWall(Context context) {
		shownFor = userId;
		Toast.makeText(context, offers.isEmpty() ? "暂无可做的任务" : TextUtils.join("、", offers), Toast.LENGTH_SHORT).show();
	}
}
