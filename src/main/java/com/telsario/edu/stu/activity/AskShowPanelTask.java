package com.telsario.edu.stu.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.PopupWindow;

/**
 * Shows a panel as a bottom popup over the content area; posted after a delay so the keyboard has
 * closed and the content view reports its real height.
 */
class AskShowPanelTask implements Runnable {
	final IAskActivity activity;
	final View panel;

	AskShowPanelTask(IAskActivity activity, View panel) {
		this.activity = activity;
		this.panel = panel;
	}

	@Override
	public void run() {
		// The content area's height is read now, after the delay; read earlier, the keyboard may
		// still be shrinking it.
		activity.popupWindow = new PopupWindow(panel, LayoutParams.MATCH_PARENT, activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getHeight());
		// Focusable so that the back key reaches the popup.
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.setOutsideTouchable(true);
		// A background drawable lets outside touches and the back key dismiss the popup.
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activity.popupWindow.showAtLocation(panel, Gravity.BOTTOM, 0, 0);
	}
}
