/*
 * Creates the shared popup for ICheckToTchActivity at full width and the height of the activity's
 * content view. It anchors the popup at the bottom of the screen and stores it in
 * activity.popupWindow for later dismissal.
 */
package com.telsario.edu.stu.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.PopupWindow;

class ToTchShowPopupRunnable implements Runnable {

	final ICheckToTchActivity activity;

	final View view;

	ToTchShowPopupRunnable(ICheckToTchActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		// The content view's height is 0 until it has been laid out, so this must run after
		// layout.
		activity.popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getHeight());
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.setOutsideTouchable(true);
		// A background drawable lets outside touches and the back key dismiss the popup on older
		// Android versions.
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activity.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
}
