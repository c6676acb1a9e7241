package com.telsario.pay;

import android.content.DialogInterface;

/**
 * Reports the confirm dialog's closing as a cancel when the user cancelled it.
 */
final class DismissCancelListener implements DialogInterface.OnDismissListener {
	final PayConfirmDialog dialog;

	DismissCancelListener(PayConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface d) {
		// Runs on every dismiss, the OK button's too, so only this flag keeps OK from also
		// reporting a cancel.
		if (dialog.userCancelled) {
			dialog.listener.onCancel();
		}
	}
}
