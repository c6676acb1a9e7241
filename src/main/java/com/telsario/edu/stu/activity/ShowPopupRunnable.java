/*
 * Creates and shows the shared popup for ICheckActivity: full width, windowHeight minus topOffset
 * tall, and anchored to the bottom of the screen. It stores the popup in activity.popupWindow,
 * which the dismiss listeners and submit callbacks later close. Any exception while showing it is
 * logged and swallowed.
 */
package com.telsario.edu.stu.activity;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

class ShowPopupRunnable implements Runnable {

	final ICheckActivity activity;

	final View view;

	final int windowHeight;

	final int topOffset;

	ShowPopupRunnable(ICheckActivity activity, View view, int windowHeight,
			int topOffset) {
		this.activity = activity;
		this.view = view;
		this.windowHeight = windowHeight;
		this.topOffset = topOffset;
	}

	@Override
	public void run() {
		try {
			// Example: windowHeight 1920 with topOffset 120 gives a popup 1800 pixels tall.
			activity.popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					windowHeight - topOffset);
			activity.popupWindow.setFocusable(true);
			//点击屏幕外围消除popupwindow
			activity.popupWindow.setOutsideTouchable(true);
			// A background drawable is needed for outside touches and the back key to dismiss the
			// popup on older Android versions.
			activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
			activity.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		} catch (Exception e) {
			Log.e("POPUP", "抛出框发生异常");
		}
	}
}
