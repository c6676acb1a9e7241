/*
 * Closes the ask-to-teacher popup when the previewed image is tapped anywhere. The tap position
 * and the view are ignored.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

import com.telsario.edu.stu.imageshow.OnViewTapListener;

class AskToTchImagePreviewTapListener implements OnViewTapListener {
	final IAskToTchActivity activity;
	
	AskToTchImagePreviewTapListener(IAskToTchActivity activity){
		this.activity = activity;
	}
	
    @Override
    public void onViewTap(View view, float x, float y) {
        activity.popupWindow.dismiss();
    }
}
