/*
 * Turns a loaded subject list into the ItemRecords that the second-tab popup shows. On failure it
 * sets subjects to null, so the next second-tab tap requests the list again. Results that arrive
 * while the activity is finishing are ignored.
 */
package com.telsario.edu.stu.ui;

import com.telsario.edu.stu.data.ItemRecord;
import com.telsario.edu.stu.data.LabelValueItem;
import com.telsario.edu.stu.network.api.SubjectListListener;

import java.util.ArrayList;
import java.util.List;

class SubjectListCallback implements SubjectListListener {
	final FindTchFragment fragment;

	SubjectListCallback(FindTchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSubjectsLoaded(List subjects, boolean failed) {
		if (!this.fragment.activity.isFinishing()) {
			this.fragment.subjectsLoading = false;
			if (subjects == null || subjects.size() < 0 || failed) {
				this.fragment.subjects = null;
			} else {
				this.fragment.subjects = new ArrayList();

				for (int i = 0; i < subjects.size(); ++i) {
					ItemRecord item = new ItemRecord();
					// Each record's label comes from the item's value and its name from the item's
					// label; GradeFilterListener later stores that name as subjectId.
					item.setLabel(((LabelValueItem) subjects.get(i)).getValue());
					item.setName(((LabelValueItem) subjects.get(i)).getLabel());
					this.fragment.subjects.add(item);
				}
			}
		}

	}
}
