package com.telsario.edu.stu;

import android.util.Log;

import com.baidu.mapapi.MKGeneralListener;

/**
 * The map engine's reports: a network or key problem only leaves the city unlocated, so it is
 * logged.
 */
public class MapGeneralListener implements MKGeneralListener {

	@Override
	public void onGetNetworkState(int error) {
		// 0 means no error. Any other code is only logged.
		if (error != 0) {
			Log.w("MapGeneralListener", "map network error " + error);
		}
	}

	@Override
	public void onGetPermissionState(int error) {
		if (error != 0) {
			Log.w("MapGeneralListener", "map key check failed " + error);
		}
	}
}
