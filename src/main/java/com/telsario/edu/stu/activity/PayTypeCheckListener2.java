/*
 * Maps the checked radio button to a pay-type code for PzPayActivity and refreshes the activity.
 */
package com.telsario.edu.stu.activity;

import android.widget.RadioGroup;

import com.telsario.edu.stu.R;

class PayTypeCheckListener2 implements RadioGroup.OnCheckedChangeListener {
	final PzPayActivity activity;
	
	PayTypeCheckListener2(PzPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// ten_rb gives "0", one_rb gives "1" and imagetext_rb gives "2"; any other id keeps the
		// previous payType but still refreshes.
		if(checkedId == R.id.ten_rb){
			activity.payType = "0";			
		}else if(checkedId == R.id.imagetext_rb){
			activity.payType = "2";			
		}else if(checkedId == R.id.one_rb){
			activity.payType = "1";			
		}
		
		activity.refresh();
	}
}
