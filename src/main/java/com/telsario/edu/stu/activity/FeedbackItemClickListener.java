/*
 * Opens the detail screen for a tapped feedback row; the list has no header, so position maps
 * straight to the adapter, and the footer sits at position getCount(), which the check below
 * skips.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.FeedbackItem;

/**
 * Opens the tapped feedback; the footer row is ignored.
 */
class FeedbackItemClickListener implements AdapterView.OnItemClickListener {
	final FeedbackListActivity activity;

	FeedbackItemClickListener(FeedbackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < activity.adapter.getCount()) {
			FeedbackDetailActivity.start(activity.mContext, (FeedbackItem) activity.adapter.getItem(position));
		}
	}
}
