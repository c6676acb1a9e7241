package com.telsario.edu.stu.activity;

import android.widget.CompoundButton;

/**
 * Keeps the two answer boxes exclusive: checking the image box clears the movie box.
 */
class AskImageCheckListener implements CompoundButton.OnCheckedChangeListener {
	final IAskActivity activity;

	AskImageCheckListener(IAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only a check reacts. Unchecking the movie box fires its listener with false, which does
		// nothing, so the two listeners cannot loop.
		if (isChecked && activity.movieCheckBox.isChecked()) {
			activity.movieCheckBox.setChecked(false);
		}
	}
}
