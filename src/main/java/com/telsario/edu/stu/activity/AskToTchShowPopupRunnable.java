/*
 * Creates and shows the ask-to-teacher popup around popupView. It spans the full width, is as tall
 * as the activity's content area, and is anchored to the bottom.
 */
package com.telsario.edu.stu.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.PopupWindow;

class AskToTchShowPopupRunnable implements Runnable {
	final IAskToTchActivity activity;
	final View popupView;
	
	AskToTchShowPopupRunnable(IAskToTchActivity activity, View popupView){
		this.activity = activity;
		this.popupView = popupView;
	}
	
    @Override
    public void run() {
        // The content area's height is only non-zero after the window is laid out, so this has to
        // run after layout to size the popup correctly.
        activity.popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getHeight());
        activity.popupWindow.setFocusable(true);
        activity.popupWindow.setOutsideTouchable(true);
        // Setting a non-null background drawable is what lets outside touches dismiss the popup on
        // older platform versions.
        activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        activity.popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
    }
}
