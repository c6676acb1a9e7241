package com.telsario.pay;

import android.view.View;

/**
 * The OK button of the confirm dialog: closes it and places the order.
 */
final class DismissClickListener implements View.OnClickListener {
	final PayConfirmDialog dialog;

	DismissClickListener(PayConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog closes before onConfirm starts the pay request and its progress dialog.
		dialog.dismiss();
		dialog.listener.onConfirm();
	}
}
