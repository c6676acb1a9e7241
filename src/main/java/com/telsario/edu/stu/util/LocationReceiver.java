/*
 * Turns the first location fix into a reverse-geocode request, or reports failure to the helper's
 * callback.
 */
package com.telsario.edu.stu.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class LocationReceiver implements BDLocationListener {
	final LocationHelper helper;

	public LocationReceiver(LocationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {

		if (location == null) {
			this.helper.callback.onLocationResult("0", "");
			return;
		}
		if (this.helper.search != null) {
			if (this.helper.locationClient != null) {
				this.helper.locationClient.stop();
			}
			// Coordinates go in as integer microdegrees, so a latitude of 39.915 becomes 39915000.
			this.helper.search
					.reverseGeocode(new GeoPoint((int) (location.getLatitude()
							* 1E6), (int) (location.getLongitude() * 1E6)));
		} else {
			// With no search object there is nothing to geocode with, so the client is shut down
			// instead.
			helper.release();
		}
	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
	}
}
