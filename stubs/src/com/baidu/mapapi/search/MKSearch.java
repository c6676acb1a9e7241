package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK, which can't be had: the search service, of which the app uses the
 * reverse geocoder. No map data ships with it: a point resolves to the city set with setCity (by a
 * test or a caller); with none set, the reverse geocode reports an error and no address.
 */
public class MKSearch {
	/** Error code of a reverse geocode that found no address. */
	public static final int ERROR_RESULT_NOT_FOUND = 100;

	private static String city;

	private BMapManager manager;
	private MKSearchListener listener;
	private final Handler ui = new Handler(Looper.getMainLooper());

	/** The city every point resolves to; null for none. */
	public static void setCity(String name) {
		city = name;
	}

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.manager = manager;
		this.listener = listener;
		return manager != null && manager.isStarted();
	}

	/**
	 * Starts a reverse geocode of the point; the result comes to the listener's onGetAddrResult on
	 * the UI thread. Returns 0 if started, -1 if the search is not bound to a started engine.
	 */
	public int reverseGeocode(final GeoPoint point) {
		if (listener == null || manager == null || !manager.isStarted()) {
			return -1;
		}
		final MKSearchListener target = listener;
		final String found = city;
		ui.post(new Runnable() {
			@Override
			public void run() {
				if (found == null) {
					target.onGetAddrResult(null, ERROR_RESULT_NOT_FOUND);
					return;
				}
				MKAddrInfo info = new MKAddrInfo();
				info.addressComponents = new MKGeocoderAddressComponent();
				info.addressComponents.city = found;
				target.onGetAddrResult(info, 0);
			}
		});
		return 0;
	}

	/** Unbinds the search; later calls report -1. (The SDK's own spelling.) */
	public void destory() {
		listener = null;
		manager = null;
	}
}
