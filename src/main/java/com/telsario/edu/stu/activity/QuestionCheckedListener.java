/*
 * Turns QuestionMsgActivity's pager when a tab is checked: tab1 selects page 0 and tab2 page 1.
 * Other ids are ignored, and nothing happens while viewPager is still null.
 */
package com.telsario.edu.stu.activity;

import android.widget.RadioGroup;

import com.telsario.edu.stu.R;

/**
 * The tab buttons turn the pager.
 */
class QuestionCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final QuestionMsgActivity activity;

	QuestionCheckedListener(QuestionMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (activity.viewPager == null) {
			return;
		}
		if (checkedId == R.id.tab1) {
			activity.viewPager.setCurrentItem(0);
		} else if (checkedId == R.id.tab2) {
			activity.viewPager.setCurrentItem(1);
		}
	}
}
