package com.telsario.edu.stu.activity;

import android.support.v4.view.ViewPager;

import com.telsario.edu.stu.R;

/**
 * Swiping to a tab checks its button and loads the tab the first time it is shown.
 */
class QuestionPageListener extends ViewPager.SimpleOnPageChangeListener {
	final QuestionMsgActivity activity;

	QuestionPageListener(QuestionMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			activity.tabGroup.check(R.id.tab1);
			// Both checks keep a swipe back from starting a second load while one is still running
			// or after the data has already arrived.
			if (activity.remindData == null && !activity.loading1) {
				activity.refreshRemind();
			}
		} else {
			activity.tabGroup.check(R.id.tab2);
			if (activity.messageData == null && !activity.loading2) {
				activity.refreshStudent();
			}
		}
	}
}
