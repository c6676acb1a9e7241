/*
 * Runs a one-shot city lookup. startLocation registers a LocationReceiver on a new LocationClient
 * and creates an MKSearch that reports to a SearchResultListener. The receiver stops the client
 * and reverse-geocodes the first fix, and the listener writes city and invokes callback, both read
 * from this object. Call release afterwards to stop the client and destroy the search.
 */
package com.telsario.edu.stu.util;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKSearch;
import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.MapGeneralListener;

public class LocationHelper {
	private LocationReceiver locationReceiver;
	String city;
	LocationCallback callback = null;

	LocationClient locationClient;
	MKSearch search;

	private BaseApplication app;

	public LocationHelper(BaseApplication application) {
		this.app = application;
		initMapManager();
	}

	/**
	 * Creates and initializes the map manager once per application and reuses it afterwards; the
	 * search created later is bound to it.
	 */
	private void initMapManager() {
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(app);
			app.mapManager.init(new MapGeneralListener());
		}
	}

	public void release() {
		if (locationClient != null) {
			locationClient.stop();
			locationClient = null;
		}
		if (search != null) {
			search.destory();
			search = null;
		}
	}

	@SuppressWarnings("deprecation")
	public void startLocation(LocationCallback callback) {
		this.callback = callback;
		search = new MKSearch();
		search.init(app.mapManager, new SearchResultListener(this));
		locationReceiver = new LocationReceiver(this);
		locationClient = new LocationClient(app);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setPriority(2);
		option.setScanSpan(2000);
		option.setTimeOut(15000);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(locationReceiver);
		locationClient.start();

	}
}
