/*
 * Stores a loaded teacher page on the fragment and shows its items in the grid. Failed results,
 * null pages or pages without items, and results that arrive while the activity is finishing all
 * leave the old data in place.
 */
package com.telsario.edu.stu.ui;

import com.telsario.edu.stu.data.ChoiceGroup;
import com.telsario.edu.stu.network.api.TeacherPageCallback;

class TeacherListCallback implements TeacherPageCallback {
	final FindTchFragment fragment;

	TeacherListCallback(FindTchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onTeacherPageLoaded(ChoiceGroup page, boolean failed) {
		if (!this.fragment.activity.isFinishing() && page != null && page.getItems() != null
				&& !failed) {
			// teacherPage is kept alongside the adapter items so that TchItemClickListener can map
			// a position to the same teacher.
			this.fragment.teacherPage = page;
			this.fragment.gridAdapter.setItems(page.getItems());
			this.fragment.gridAdapter.notifyDataSetChanged();
		}

	}
}
