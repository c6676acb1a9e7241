package com.telsario.edu.stu.adapter;

import android.content.Context;

import java.util.List;

/**
 * The monthly packages offered in the submit panels of the ask and check screens: the same rows as
 * ServicePackageAdapter (name, "不限次数" or "剩余N次", and the date range).
 */
public class HomeworkListAdapter extends ServicePackageAdapter {

	public HomeworkListAdapter(Context context) {
		super(context);
	}

	/**
	 * The same as setItems.
	 */
	public void setData(List items) {
		// This follows setItems in ServicePackageAdapter, so any change there applies here too.
		setItems(items);
	}
}
