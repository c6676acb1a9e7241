/*
 * Maps the checked carrier button to operatorCode "cmcc", "cucc" or "ctcc" and runs the lookup
 * again.
 */
package com.telsario.edu.stu.activity;

import android.widget.RadioGroup;

import com.telsario.edu.stu.R;

/**
 * The carrier picked by hand; the service is looked up again for it.
 */
class MonthlyCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final MonthlyPaymentActivity activity;

	MonthlyCheckedListener(MonthlyPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rb_cmcc) {
			activity.operatorCode = "cmcc";
		} else if (checkedId == R.id.rb_cucc) {
			activity.operatorCode = "cucc";
		} else if (checkedId == R.id.rb_ctcc) {
			activity.operatorCode = "ctcc";
		}
		// An id matching none of the three keeps the previous operatorCode, but the lookup still
		// runs.
		activity.requestMonthly();
	}
}
