package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK, which can't be had: the engine that map searches run on. It must
 * be init'ed before an MKSearch is bound to it; destroy ends it.
 */
public class BMapManager {
	private boolean started;

	/** The stand-in reads nothing from the context. */
	public BMapManager(Context context) {
	}

	/**
	 * Starts the engine. The stand-in needs no key check or network, so it always starts and reports
	 * no network or permission error to the listener.
	 */
	public boolean init(MKGeneralListener listener) {
		started = true;
		if (listener != null) {
			listener.onGetNetworkState(0);
			listener.onGetPermissionState(0);
		}
		return true;
	}

	public boolean isStarted() {
		return started;
	}

	public void destroy() {
		started = false;
	}
}
