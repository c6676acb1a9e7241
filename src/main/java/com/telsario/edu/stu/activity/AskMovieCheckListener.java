package com.telsario.edu.stu.activity;

import android.widget.CompoundButton;

/**
 * Keeps the two answer boxes exclusive: checking the movie box clears the image box.
 */
class AskMovieCheckListener implements CompoundButton.OnCheckedChangeListener {
	final IAskActivity activity;

	AskMovieCheckListener(IAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only a check reacts. Unchecking the image box fires its listener with false, so the two
		// listeners cannot loop.
		if (isChecked && activity.imageCheckBox.isChecked()) {
			activity.imageCheckBox.setChecked(false);
		}
	}
}
