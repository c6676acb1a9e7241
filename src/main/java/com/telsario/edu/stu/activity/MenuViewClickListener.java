package com.telsario.edu.stu.activity;

import android.view.View;

/**
 * A tap on the menu's background, outside its three icons, closes the menu.
 */
class MenuViewClickListener implements View.OnClickListener {
	final HomeActivity activity;

	MenuViewClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Before the popup exists, the tap does nothing.
		if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
		}
	}
}
