/*
 * Fills MonthlyPaymentActivity's province popup adapter with the loaded provinces. A null result,
 * the failed flag or a null item list shows a toast and leaves the adapter's current items in
 * place.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.ExamSection;
import com.telsario.edu.stu.network.api.CityListCallback;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * The provinces for the province popup.
 */
class ProvinceCallback implements CityListCallback {
	final MonthlyPaymentActivity activity;

	ProvinceCallback(MonthlyPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCityListLoaded(ExamSection provinces, boolean failed) {
		if (provinces == null || failed || provinces.getItems() == null) {
			CommonUtils.showToast(activity, "省份加载失败，请稍后再试");
			return;
		}
		activity.provinceAdapter.setItems(provinces.getItems());
	}
}
