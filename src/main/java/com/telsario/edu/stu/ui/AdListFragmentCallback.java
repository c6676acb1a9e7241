/*
 * Passes a loaded ad list to FindTchFragment as its banners and builds the banner views, ignoring
 * it when the activity is finishing, the list is null or empty, or an error is flagged.
 */
package com.telsario.edu.stu.ui;

import java.util.List;

import com.telsario.edu.stu.network.api.AdListCallback;

class AdListFragmentCallback implements AdListCallback {

	final FindTchFragment fragment;

	AdListFragmentCallback(FindTchFragment fragment) {
		this.fragment = fragment;
	}

	public void onAdListLoaded(List adList, boolean isError) {
		if (!fragment.activity.isFinishing() && adList != null && adList.size() > 0 && !isError) {
				fragment.banners = adList;
				fragment.initBanners();
		}
	}
}
