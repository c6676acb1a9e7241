package com.telsario.edu.stu.activity;

import android.view.View;

/**
 * The back button of the task detail screen.
 */
class BackClickListener implements View.OnClickListener {
	final TaskDetailActivity activity;

	BackClickListener(TaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Goes through onBack so a screen's override applies.
		activity.onBack();
	}
}
