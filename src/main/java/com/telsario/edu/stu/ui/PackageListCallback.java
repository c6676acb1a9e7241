/*
 * Receives the monthly package list. A non-empty list replaces the adapter items; an empty or null
 * list only shows a toast. The loading indicator is hidden in both cases.
 */
package com.telsario.edu.stu.ui;

import com.telsario.edu.stu.network.api.PackageMonthListCallback;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.List;

class PackageListCallback implements PackageMonthListCallback {

	final MonthPackageFragment fragment;

	PackageListCallback(MonthPackageFragment monthpackagefragment) {
		fragment = monthpackagefragment;
	}

	@Override
	public void onPackageMonthsLoaded(List data, boolean flag) {
		if (data != null && data.size() > 0) {
			fragment.adapter.setItems(data);
		} else {
			CommonUtils.showToast(fragment.activity, "暂无包月数据");
		}
		CommonUtils.dismissLoading();
	}
}
