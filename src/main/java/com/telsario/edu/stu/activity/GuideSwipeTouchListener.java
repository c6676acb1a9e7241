/*
 * Watches touches on the guide pager for a left swipe off the last page. ACTION_DOWN records the x
 * position. On ACTION_UP, a move of more than 100 pixels to the left while the last guide page is
 * current closes the guide, starts the home flow with step 1 and sets the "isfrist" preference to
 * false. The listener returns true only in that case, so other touches still reach the pager.
 */
package com.telsario.edu.stu.activity;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class GuideSwipeTouchListener
    implements android.view.View.OnTouchListener
{

    final LoginActivity activity;
    final SharedPreferences preferences;
    /**
     * X position of the last ACTION_DOWN, truncated to int, and read on the next ACTION_UP.
     */
    private int touchStartX;

    GuideSwipeTouchListener(LoginActivity loginactivity, SharedPreferences sharedpreferences)
    {
        activity = loginactivity;
        preferences = sharedpreferences;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        switch (motionevent.getAction())
        {
        default:
            break;

        case 0: // ACTION_DOWN
            touchStartX = (int)motionevent.getX();
            break;

        case 1: // ACTION_UP
            // Logs both conditions. For example, down at x=400 and up at x=250 gives 150, which is
            // over the 100 threshold, while up at x=350 gives only 50 and is ignored.
            Log.i("TAG", (new StringBuilder("MotionEvent.ACTION_UP  ")).append(activity.viewPager.getCurrentItem() == activity.guideViews.size() - 1).append("  ").append("  ").append((float)touchStartX - motionevent.getX() > 100F).toString());
            // a left swipe on the last guide page leaves the guide for good
            if ((float)touchStartX - motionevent.getX() > 100F && activity.viewPager.getCurrentItem() == activity.guideViews.size() - 1)
            {
                activity.step = 1;
                activity.enterHome();
                activity.viewPager.setVisibility(View.GONE);
                // commit writes the flag synchronously before the touch is consumed.
                preferences.edit().putBoolean("isfrist", false).commit();
                return true;
            }
            break;
        }
        return false;
    }
}
