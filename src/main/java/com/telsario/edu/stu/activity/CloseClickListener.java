/*
 * Click handler that closes the PzPayActivity it was built with.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final PzPayActivity activity;
	
	CloseClickListener(PzPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
