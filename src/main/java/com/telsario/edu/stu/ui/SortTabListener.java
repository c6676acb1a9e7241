/*
 * Builds the three fixed sort options, each pairing a display label with a key. It then selects
 * the sort tab in both the top bar and the list header, deselects the other two tabs in each, and
 * opens the sort popup anchored to the header's sort tab. It needs no loaded data, so every tap
 * opens the popup.
 */
package com.telsario.edu.stu.ui;

import android.view.View;

import com.telsario.edu.stu.data.ItemRecord;

import java.util.ArrayList;
import java.util.List;
import com.telsario.edu.stu.R;

class SortTabListener implements View.OnClickListener {
	final FindTchFragment fragment;

	SortTabListener(FindTchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The option list is rebuilt on every tap, so each popup gets its own list.
		List items = new ArrayList();
		String[] labels = new String[] { "\u7b54\u9898\u6700\u591a", "\u4eba\u6c14\u6700\u9ad8",
				"\u53e3\u7891\u6700\u597d" };
		// The names must line up with the labels index by index; SortFilterListener stores the
		// chosen name as sortKey. Index 1, for example, pairs the second label with "hits".
		String[] names = new String[] { "answer", "hits", "comment" };

		for (int i = 0; i < labels.length; ++i) {
			ItemRecord item = new ItemRecord();
			item.setLabel(labels[i]);
			item.setName(names[i]);
			items.add(item);
		}

		// Each state change is written for both the top bar and the header copies, so the two show
		// the same selection.
		this.fragment.topAllTab.setSelected(false);
		this.fragment.topAllIcon.setImageResource(R.drawable.gradecheck);
		this.fragment.topAllLabel.setTextColor(-16777216);
		this.fragment.topSecondTab.setSelected(false);
		this.fragment.topSecondIcon.setImageResource(R.drawable.gradecheck);
		this.fragment.topSecondLabel.setTextColor(-16777216);
		this.fragment.topSortTab.setSelected(true);
		this.fragment.topSortIcon.setImageResource(R.drawable.gradecheck1);
		this.fragment.topSortLabel.setTextColor(this.fragment.getResources().getColor(R.color.green));
		this.fragment.headerAllTab.setSelected(false);
		this.fragment.headerAllIcon.setImageResource(R.drawable.gradecheck);
		this.fragment.headerAllLabel.setTextColor(-16777216);
		this.fragment.headerSecondTab.setSelected(false);
		this.fragment.headerSecondIcon.setImageResource(R.drawable.gradecheck);
		this.fragment.headerSecondLabel.setTextColor(-16777216);
		this.fragment.headerSortTab.setSelected(true);
		this.fragment.headerSortIcon.setImageResource(R.drawable.gradecheck1);
		this.fragment.headerSortLabel.setTextColor(this.fragment.getResources().getColor(R.color.green));
		this.fragment.showSortPopup(this.fragment.inflater, items, this.fragment.headerSortTab);
	}
}
