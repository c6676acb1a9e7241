/*
 * Toggles the introduction between three lines and no limit; a max of exactly 3 is read as the
 * collapsed state, and the button text follows it.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.TextView;

/**
 * Shows or hides the task's full introduction.
 */
class DetailButtonListener implements View.OnClickListener {
	final TaskDetailActivity activity;

	DetailButtonListener(TaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TextView intro = (TextView) activity.findViewById(com.telsario.edu.stu.R.id.txt_intro);
		// Any other max, such as Integer.MAX_VALUE after expanding, collapses back to 3.
		if (intro.getMaxLines() == 3) {
			intro.setMaxLines(Integer.MAX_VALUE);
			((TextView) v).setText("收起");
		} else {
			intro.setMaxLines(3);
			((TextView) v).setText("详情");
		}
	}
}
