/*
 * Handles a location result. It always releases the locator first; then, on status "1", it adopts
 * the returned city, and otherwise it clears the city and shows a failure label. Either way it
 * reloads data and saves the city, possibly empty, under "locateCityName" in preferences.
 */
package com.telsario.edu.stu.ui;

import android.content.SharedPreferences;

import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.LocationCallback;

class LocateCallback implements LocationCallback {
	final FindTchFragment fragment;

	LocateCallback(FindTchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLocationResult(String status, String city) {
		this.fragment.locationHelper.release();
		if ("1".equals(status)) {
			this.fragment.city = city;
			this.fragment.cityButton.setText(this.fragment.city);
			this.fragment.pageIndex = 1;
			this.fragment.findTchLoading = false;
			CommonUtils.showToast(this.fragment.activity, "\u5b9a\u4f4d\u5230\u60a8\u5f53\u524d\u57ce\u5e02\uff1a" + city);
		} else {
			this.fragment.city = "";
			this.fragment.cityButton.setText("\u5b9a\u4f4d\u5931\u8d25\uff01");
			CommonUtils.showToast(this.fragment.activity, "\u6682\u672a\u5b9a\u4f4d\u5230\u60a8\u6240\u5728\u57ce\u5e02\uff0c\u8bf7\u624b\u52a8\u8bbe\u7f6e");
		}

		// Runs in both branches, so a failed locate still reloads, with an empty city.
		this.fragment.reloadData();
		SharedPreferences.Editor editor = this.fragment.prefs.edit();
		editor.putString("locateCityName", this.fragment.city);
		// commit writes the preference synchronously on the calling thread.
		editor.commit();
	}
}
