/*
 * Dialog in the MyDialog style that shows the pay_progressing layout. Both resources are looked up
 * by name through ResourceHelper, when the dialog is constructed and when it is created.
 */
package com.telsario.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public final class PayProgressDialog extends Dialog {
	public PayProgressDialog(Context context) {
		super(context, ResourceHelper.getResId(context, "style", "MyDialog"));
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceHelper.getResId(getContext(), "layout", "pay_progressing"));
	}
}
