/*
 * When the watched box becomes checked, movieCheckBox is unchecked so that the two are never both
 * on. Unchecking the watched box does nothing.
 */
package com.telsario.edu.stu.activity;

import android.widget.CompoundButton;

class AskToTchFirstCheckChangeListener implements CompoundButton.OnCheckedChangeListener{
	final IAskToTchActivity activity;
	
	AskToTchFirstCheckChangeListener(IAskToTchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked && activity.movieCheckBox.isChecked()) {
			activity.movieCheckBox.setChecked(false);
		}
	}
}
