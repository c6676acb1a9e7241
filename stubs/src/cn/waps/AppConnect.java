package cn.waps;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Waps (万普) offer-wall SDK, which can't be had: a connection opened by getInstance
 * and ended by close, holding the offers put in with setOffers. Showing the offers for a user lists
 * them (or says there are none) in a toast and notes that user.
 */
public class AppConnect {
	private static AppConnect instance;
	private static final List<String> offers = new ArrayList<String>();
	private static String shownFor;

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public static void setOffers(List<String> newOffers) {
		offers.clear();
		offers.addAll(newOffers);
	}

	/** The user id the offers were last shown for. */
	public static String shownFor() {
		return shownFor;
	}

	public void showOffers(Context context, String userId) {
		shownFor = userId;
		Toast.makeText(context, offers.isEmpty() ? "暂无可做的任务" : TextUtils.join("、", offers), Toast.LENGTH_SHORT).show();
	}

	public void close() {
		synchronized (AppConnect.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}
}
