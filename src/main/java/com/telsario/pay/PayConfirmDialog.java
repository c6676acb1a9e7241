/*
 * Confirmation dialog that shows an order's name and fee at three quarters of the screen width.
 */
package com.telsario.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.TextView;

public final class PayConfirmDialog extends Dialog {
	PayConfirmListener listener = null;
	/**
	 * Records whether the dialog was closed through cancel; showOrder clears it for each new
	 * display.
	 */
	boolean userCancelled = false;

	public PayConfirmDialog(Context context, final PayConfirmListener listener) {
		super(context, ResourceHelper.getResId(context, "style", "MyDialog"));
		this.listener = listener;
	}

	public void showOrder(final String name, final String fee) {
		// show runs first so that onCreate has set the content view before the TextViews are
		// looked up.
		super.show();

		userCancelled = false;
		((TextView) findViewById(ResourceHelper.getResId(getContext(), "id", "name"))).setText(name);
		((TextView) findViewById(ResourceHelper.getResId(getContext(), "id", "fee"))).setText(fee);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResId(getContext(), "layout", "pay_confim"));

		Display display = getWindow().getWindowManager().getDefaultDisplay();
		// Example: a display 1080 pixels wide gives a dialog 810 wide.
		getWindow().setLayout(display.getWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);

		findViewById(ResourceHelper.getResId(getContext(), "id", "ok")).setOnClickListener(new DismissClickListener(this));

		// Both the ok button's listener and the dismiss listener receive this dialog.
		this.setOnDismissListener(new DismissCancelListener(this));
	}

	/**
	 * Back key or a touch outside: the order is cancelled.
	 */
	@Override
	public void cancel() {
		// Set before super.cancel, because cancelling goes on to dismiss, and the dismiss listener
		// runs with the flag already true.
		userCancelled = true;
		super.cancel();
	}
}
