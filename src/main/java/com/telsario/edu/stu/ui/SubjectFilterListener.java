/*
 * Applies a choice from the first-tab popup. It stores the record's name as gradeId and shows its
 * label on both first tabs. It then resets the second tab to its default label, clears subjectId,
 * fetches subjects for the new grade and restarts the search from page 1.
 */
package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.ItemRecord;

import java.util.List;

class SubjectFilterListener implements AdapterView.OnItemClickListener {
	final FindTchFragment fragment;
	final List items;

	SubjectFilterListener(FindTchFragment fragment, List items) {
		super();
		this.items = items;
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (this.items != null && this.items.size() > 0) {
			this.fragment.gradeId = ((ItemRecord) this.items.get(position)).getName();
			this.fragment.topAllLabel.setText(((ItemRecord) this.items.get(position)).getLabel());
			this.fragment.headerAllLabel.setText(((ItemRecord) this.items.get(position)).getLabel());
			// The old subject choice is dropped and its tab label reset, because the subject list
			// is fetched again for the new gradeId.
			this.fragment.topSecondLabel.setText("\u9009\u5b66\u79d1");
			this.fragment.headerSecondLabel.setText("\u9009\u5b66\u79d1");
			this.fragment.subjectId = "";
			this.fragment.pageIndex = 1;
			this.fragment.loadSubjects(this.fragment.gradeId);
			// The search is sent with subjectId just cleared to an empty string.
			this.fragment.loadFindTchPage(this.fragment.city,
					this.fragment.gradeId,
					this.fragment.subjectId,
					this.fragment.sortKey,
					this.fragment.pageIndex);
			this.fragment.resetList();
		}

	}
}
