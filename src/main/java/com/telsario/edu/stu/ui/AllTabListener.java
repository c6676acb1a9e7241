/*
 * Handles a tap on the first filter tab. While the grade list is null it shows a loading toast and
 * requests the grades instead of opening anything. Once grades exist, it selects the first tab in
 * both the top bar and the list header, deselects the other two tabs in each, and opens the grade
 * popup anchored to the header tab.
 */
package com.telsario.edu.stu.ui;

import android.view.View;

import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.R;

class AllTabListener implements View.OnClickListener {
	final FindTchFragment fragment;

	AllTabListener(FindTchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Every tap made while grades is still null issues another loadGrades call.
		if (this.fragment.grades == null) {
			CommonUtils.showToast(this.fragment.activity, "\u6b63\u5728\u52a0\u8f7d...");
			this.fragment.loadGrades();
		} else {
			// The top bar and the header hold parallel tab sets, so each state change is written
			// twice to keep them showing the same selection.
			this.fragment.topAllTab.setSelected(true);
			this.fragment.topAllIcon.setImageResource(R.drawable.gradecheck1);
			this.fragment.topAllLabel.setTextColor(this.fragment.getResources().getColor(R.color.green));
			this.fragment.topSecondTab.setSelected(false);
			this.fragment.topSecondIcon.setImageResource(R.drawable.gradecheck);
			// Unselected labels get this fixed integer color, while the selected label takes
			// R.color.green from resources.
			this.fragment.topSecondLabel.setTextColor(-16777216);
			this.fragment.topSortTab.setSelected(false);
			this.fragment.topSortIcon.setImageResource(R.drawable.gradecheck);
			this.fragment.topSortLabel.setTextColor(-16777216);
			this.fragment.headerAllTab.setSelected(true);
			this.fragment.headerAllIcon.setImageResource(R.drawable.gradecheck1);
			this.fragment.headerAllLabel.setTextColor(this.fragment.getResources().getColor(R.color.green));
			this.fragment.headerSecondTab.setSelected(false);
			this.fragment.headerSecondIcon.setImageResource(R.drawable.gradecheck);
			this.fragment.headerSecondLabel.setTextColor(-16777216);
			this.fragment.headerSortTab.setSelected(false);
			this.fragment.headerSortIcon.setImageResource(R.drawable.gradecheck);
			this.fragment.headerSortLabel.setTextColor(-16777216);
			// The popup is anchored to the header tab even when the tap came from the top bar.
			this.fragment.showAllPopup(this.fragment.inflater, this.fragment.grades,
					this.fragment.headerAllTab);
		}

	}
}
