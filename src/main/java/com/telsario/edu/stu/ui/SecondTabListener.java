/*
 * Handles a tap on the second filter tab, which depends on a grade being chosen. With no grade it
 * shows a prompt toast; with a grade but no subject list, it shows a loading toast and requests
 * subjects for that grade. Otherwise it selects the second tab in both the top bar and the header,
 * deselects the other two tabs in each, and opens the subject popup anchored to the header's
 * second tab.
 */
package com.telsario.edu.stu.ui;

import android.text.TextUtils;
import android.view.View;

import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.R;

class SecondTabListener implements View.OnClickListener {
	final FindTchFragment fragment;

	SecondTabListener(FindTchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// TextUtils.isEmpty treats both null and "" as no grade chosen.
		if (TextUtils.isEmpty(this.fragment.gradeId)) {
			CommonUtils.showToast(this.fragment.activity, "\u8bf7\u5148\u9009\u62e9\u5e74\u7ea7");
		} else if (this.fragment.subjects == null) {
			CommonUtils.showToast(this.fragment.activity, "\u6b63\u5728\u52a0\u8f7d...");
			// Every tap made while subjects is null issues another loadSubjects for the current
			// grade.
			this.fragment.loadSubjects(this.fragment.gradeId);
		} else {
			this.fragment.topAllTab.setSelected(false);
			this.fragment.topAllIcon.setImageResource(R.drawable.gradecheck);
			// Unselected labels get this fixed integer color, while the selected label takes
			// R.color.green from resources.
			this.fragment.topAllLabel.setTextColor(-16777216);
			this.fragment.topSecondTab.setSelected(true);
			this.fragment.topSecondIcon.setImageResource(R.drawable.gradecheck1);
			this.fragment.topSecondLabel.setTextColor(this.fragment.getResources().getColor(R.color.green));
			this.fragment.topSortTab.setSelected(false);
			this.fragment.topSortIcon.setImageResource(R.drawable.gradecheck);
			this.fragment.topSortLabel.setTextColor(-16777216);
			this.fragment.headerAllTab.setSelected(false);
			this.fragment.headerAllIcon.setImageResource(R.drawable.gradecheck);
			this.fragment.headerAllLabel.setTextColor(-16777216);
			this.fragment.headerSecondTab.setSelected(true);
			this.fragment.headerSecondIcon.setImageResource(R.drawable.gradecheck1);
			this.fragment.headerSecondLabel.setTextColor(this.fragment.getResources().getColor(R.color.green));
			this.fragment.headerSortTab.setSelected(false);
			this.fragment.headerSortIcon.setImageResource(R.drawable.gradecheck);
			this.fragment.headerSortLabel.setTextColor(-16777216);
			// The popup is anchored to the header tab even when the tap came from the top bar.
			this.fragment.showSecondPopup(this.fragment.inflater, this.fragment.subjects,
					this.fragment.headerSecondTab);
		}

	}
}
