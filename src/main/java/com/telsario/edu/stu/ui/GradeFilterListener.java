/*
 * Applies a choice from the second-tab popup. It stores the record's name as subjectId, shows its
 * label on both the top and header second tabs, and restarts the search with the current city,
 * grade, subject and sort.
 */
package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.ItemRecord;

import java.util.List;

class GradeFilterListener implements AdapterView.OnItemClickListener {
	final FindTchFragment fragment;
	final List items;

	GradeFilterListener(FindTchFragment fragment, List items) {
		super();
		this.items = items;
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (this.items != null && this.items.size() > 0) {
			this.fragment.subjectId = ((ItemRecord) this.items.get(position)).getName();
			this.fragment.topSecondLabel.setText(((ItemRecord) this.items.get(position)).getLabel());
			this.fragment.headerSecondLabel.setText(((ItemRecord) this.items.get(position)).getLabel());
			// The page index goes back to 1 so that the new filter starts from the first page.
			this.fragment.pageIndex = 1;
			this.fragment.loadFindTchPage(this.fragment.city,
					this.fragment.gradeId,
					this.fragment.subjectId,
					this.fragment.sortKey,
					this.fragment.pageIndex);
			this.fragment.resetList();
		}

	}
}
