/*
 * Detects a left swipe on the last guide page and then enters the app the same way the skip button
 * does. The x position is recorded at touch down and compared at touch up.
 */
package com.telsario.edu.stu.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class SwipeToEnterTouchListener implements View.OnTouchListener {
    private int touchStartX;
    final LoadingActivity activity;

    SwipeToEnterTouchListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = true;
        switch (motionEvent.getAction()) {
            // Action codes 0 and 1 are MotionEvent ACTION_DOWN and ACTION_UP.
            case 0:
                this.touchStartX = (int) motionEvent.getX();
                break;
            case 1:
                Log.i("TAG", "MotionEvent.ACTION_UP  " + (this.activity.viewPager.getCurrentItem() == this.activity.guideViews.size() - 1) + "  " + "  " + (((float) this.touchStartX) - motionEvent.getX() > 100.0f));
                // A left swipe on the last guide page enters the app
                if (((float) this.touchStartX) - motionEvent.getX() > 100.0f && this.activity.viewPager.getCurrentItem() == this.activity.guideViews.size() - 1) {
                    // For example, down at x=300 and up at x=150 gives a distance of 150, which is
                    // more than 100; on the last page the event is consumed.
                    this.activity.step = 1;
                    this.activity.enterHome();
                    return handled;
                }
                break;
            default:
                break;
        }
        // Every other case returns false, so the pager still handles the event.
        return false;
    }
}
