package com.telsario.edu.stu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A school not in the list can be typed in; the confirm button shows while there is text to save.
 */
class SchoolSearchWatcher implements TextWatcher {
	final SchoolActivity activity;

	SchoolSearchWatcher(SchoolActivity schoolActivity) {
		this.activity = schoolActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is trimmed, so spaces alone do not count as text to save.
		this.activity.adapter.showConfirm(s.toString().trim());
	}
}
