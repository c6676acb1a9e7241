/*
 * Receives map search results for a LocationHelper and acts only on reverse-geocode answers; every
 * other result type is ignored. It stores the city on the helper and reports it through the
 * helper's callback.
 */
package com.telsario.edu.stu.util;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

class SearchResultListener implements MKSearchListener {
	final LocationHelper helper;

	SearchResultListener(LocationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo info, int error) {
		// Error code 0 with a non-null result counts as success and reports status "1". Anything
		// else reports "0" with an empty city.
		if (error == 0 && info != null) {

			helper.city = info.addressComponents.city;

			// Drops a trailing 市, so 北京市, for example, is reported as 北京.
			if (helper.city.endsWith("市")) {

				helper.city = helper.city.substring(0, helper.city.length() - 1);
			}

			helper.callback.onLocationResult("1", helper.city);
		} else {
			helper.callback.onLocationResult("0", "");
		}
	}

	/**
	 * Empty because startLocation only issues reverse-geocode requests through this listener.
	 */
	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int error) {
	}

	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {
	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult result, int type,
			int error) {
	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int error) {
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
	}
}
