/*
 * Handles one location lookup for ChangeCityActivity and releases the location helper first. On
 * code "1" it selects the located city and shows it on the confirm button. Any other code clears
 * the selection and turns the button into a retry prompt.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.LocationCallback;

class ChangeCityLocationCallback implements LocationCallback {
    final ChangeCityActivity activity;

    ChangeCityLocationCallback(ChangeCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(String code, String country) {
        activity.locationHelper.release();
        if ("1".equals(code)) {
            activity.hasSelection = true;
            activity.selectedCity = country;
            activity.confirmButton.setText(country);
            CommonUtils.showToast(activity.mActivity, "定位到您当前城市：" + country);
        } else {
            activity.hasSelection = false;
            activity.confirmButton.setText("定位失败,点击重新定位！");
            CommonUtils.showToast(activity.mActivity, "暂未定位到您所在城市，请手动设置");
        }
        // Set to true whether or not a city was found.
        activity.locating = true;
    }
}
