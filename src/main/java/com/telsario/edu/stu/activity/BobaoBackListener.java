/*
 * Calls the screen's onBack instead of finish, so any override of onBack applies.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

/**
 * The title bar's back button.
 */
class BobaoBackListener implements View.OnClickListener {
	final BobaoDetailActivity activity;

	BobaoBackListener(BobaoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onBack();
	}
}
