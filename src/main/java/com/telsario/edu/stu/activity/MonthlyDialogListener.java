package com.telsario.edu.stu.activity;

import android.content.DialogInterface;

/**
 * 确定 on the notice after ordering: the screen is done.
 */
class MonthlyDialogListener implements DialogInterface.OnClickListener {
	final MonthlyPaymentActivity activity;

	MonthlyDialogListener(MonthlyPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissed before finish so the dialog window does not outlive the activity.
		dialog.dismiss();
		activity.finish();
	}
}
