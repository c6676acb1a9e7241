/*
 * Disables the pay button before submitting the order, so repeated taps cannot submit twice;
 * PayResultListener enables the button again.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

class PayButtonClickListener implements View.OnClickListener {
	final PzPayActivity activity;
	
	PayButtonClickListener(PzPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payButton.setClickable(false);
		activity.payButton.setEnabled(false);
		activity.submitOrder();
	}
}
