/*
 * Maps the chosen radio button to an operator code, then requests the service status again.
 */
package com.telsario.edu.stu.activity;

import android.widget.RadioGroup;

import com.telsario.edu.stu.R;

/**
 * The carrier picked by hand; the user's service is looked up for it.
 */
class CancelCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final CancelMonthlyActivity activity;

	CancelCheckedListener(CancelMonthlyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rb_cmcc) {
			activity.operator = "cmcc";
		} else if (checkedId == R.id.rb_cucc) {
			activity.operator = "cucc";
		} else if (checkedId == R.id.rb_ctcc) {
			activity.operator = "ctcc";
		}
		// An unmatched id leaves operator as it was, yet the status is still requested for that
		// operator.
		activity.requestServiceStatus();
	}
}
