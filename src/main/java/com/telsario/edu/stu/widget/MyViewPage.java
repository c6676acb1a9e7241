package com.telsario.edu.stu.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the task screen, declared in its layout.
 */
public class MyViewPage extends ViewPager {

	public MyViewPage(Context context) {
		super(context);
	}

	/**
	 * The (Context, AttributeSet) constructor is the one layout inflation calls.
	 */
	public MyViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
