/*
 * Maps the checked radio button of the teacher filter to the filterValue string kept on the
 * activity; nothing is loaded here.
 */
package com.telsario.edu.stu.activity;

import android.widget.RadioGroup;

import com.telsario.edu.stu.R;

/**
 * Keeps the chosen filter; it applies when the filter panel closes.
 */
class FilterCheckListener implements RadioGroup.OnCheckedChangeListener {
	final TeacherFilterActivity activity;

	FilterCheckListener(TeacherFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.filter_online:
			activity.filterValue = "online";
			break;
		case R.id.filter_answer:
			activity.filterValue = "answer";
			break;
		case R.id.filter_hits:
			activity.filterValue = "hits";
			break;
		case R.id.filter_comment:
			activity.filterValue = "comment";
			break;
		// Any other id, including -1 when the group is cleared, resets the filter to "".
		default:
			activity.filterValue = "";
			break;
		}
	}
}
