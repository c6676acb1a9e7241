package com.telsario.edu.stu.activity;

import android.content.DialogInterface;

/**
 * 确定 on the notice after cancelling: the screen is done.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
	/**
	 * Held only to close it once the notice is confirmed.
	 */
	final CancelMonthlyActivity activity;

	CancelDialogListener(CancelMonthlyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before finish() so it does not outlive the activity's window.
		dialog.dismiss();
		activity.finish();
	}
}
