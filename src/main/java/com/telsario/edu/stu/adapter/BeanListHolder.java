/*
 * Keeps the three text views and background of one expandable_item row so BeanListAdapter can
 * rebind it without lookups.
 */
package com.telsario.edu.stu.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class BeanListHolder {

	final BeanListAdapter adapter;
	
	BeanListHolder(BeanListAdapter outer) {
		this.adapter = outer;
	}
	
	TextView priceText;
	TextView beanText;
	TextView descText;
	public RelativeLayout background;
	
}
