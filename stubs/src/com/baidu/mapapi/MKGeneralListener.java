package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK, which can't be had: the engine's reports on the network and on the
 * key check; 0 means no error.
 */
public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
