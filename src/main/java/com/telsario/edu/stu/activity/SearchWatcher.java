/*
 * Filters the city adapter as the user types: after each edit, the trimmed text goes to the
 * adapter's filter. The other two callbacks do nothing.
 */
package com.telsario.edu.stu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Narrows the A-Z city list to the names containing the typed text.
 */
class SearchWatcher implements TextWatcher {
	final ChangeCityActivity activity;

	SearchWatcher(ChangeCityActivity changeCityActivity) {
		this.activity = changeCityActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		this.activity.cityAdapter.getFilter().filter(s.toString().trim());
	}
}
