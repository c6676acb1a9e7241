package cn.waps;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Waps (万普) offer-wall SDK, which can't be had: a connection opened by getInstance
 * and ended by close. It holds no offers, so showing them only tells the user that none is available.
 */
public class AppConnect {
	private static AppConnect instance;

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public void showOffers(Context context, String userId) {
		Toast.makeText(context, "暂无可做的任务", Toast.LENGTH_SHORT).show();
	}

	public void close() {
		synchronized (AppConnect.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}
}
