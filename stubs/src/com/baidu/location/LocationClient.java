package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK, which can't be had: hands location fixes to its listeners on
 * the UI thread from start() until stop(). There is no positioning: the fix is the one set with
 * setLocation (by a test or a caller). With none set, one null fix is reported and the client stops,
 * as the SDK does when it can't locate. With one set, a fix comes at once and then every scan span.
 */
public class LocationClient {
	private static BDLocation location;

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler ui = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation fix = location;
			if (fix == null) {
				started = false;
			}
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
				l.onReceiveLocation(fix);
			}
			if (started && option.scanSpan >= 1000) {
				ui.postDelayed(this, option.scanSpan);
			}
		}
	};

	/** The fix every client reports from now on; null for none. */
	public static void setLocation(BDLocation fix) {
		location = fix;
	}

	/** The stand-in reads nothing from the context. */
	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		ui.post(report);
	}

	public void stop() {
		started = false;
		ui.removeCallbacks(report);
	}
}
