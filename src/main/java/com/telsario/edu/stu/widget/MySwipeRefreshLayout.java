package com.telsario.edu.stu.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pull-to-refresh layout whose pull can be turned off, so that a list inside it scrolls up
 * without starting a refresh until it is back at its top.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {
	private boolean refreshEnabled = true;

	public MySwipeRefreshLayout(Context context) {
		super(context);
	}

	public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!refreshEnabled) {
			// With interception off, the child gets every move, so no pull can begin until
			// setRefreshEnabled(true).
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
