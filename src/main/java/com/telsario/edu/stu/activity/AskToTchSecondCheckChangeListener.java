/*
 * When the watched box becomes checked, imageCheckBox is unchecked so that the two are never both
 * on. Unchecking the watched box does nothing.
 */
package com.telsario.edu.stu.activity;

import android.widget.CompoundButton;

class AskToTchSecondCheckChangeListener implements CompoundButton.OnCheckedChangeListener{
	final IAskToTchActivity activity;
	
	AskToTchSecondCheckChangeListener(IAskToTchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked && activity.imageCheckBox.isChecked()) {
			activity.imageCheckBox.setChecked(false);
		}
	}
}
