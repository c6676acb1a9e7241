/*
 * Handles the first subject list loaded for the default first-list entry. It appends the entries
 * to pendingItems, marks the entry whose label equals the remembered activity.subject, and
 * refreshes the adapter. If that subject is absent, subject and subjectId are cleared, the header
 * prompts for a new grade and subject, and entry 0 is marked instead.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.LabelValueItem;
import com.telsario.edu.stu.network.api.SubjectListListener;

import java.util.List;

class InitialSubjectListCallback implements SubjectListListener {

	final SubjectListCallback subjectCallback;

	InitialSubjectListCallback(SubjectListCallback subjectCallback) {
		this.subjectCallback = subjectCallback;
	}

	@Override
	public void onSubjectsLoaded(List chapterItems, boolean error) {
		if (chapterItems != null && !error && chapterItems.size() > 0) {
			subjectCallback.activity.pendingItems.addAll(chapterItems);
			int index = 0;
			if (!subjectCallback.activity.subject.equals("")) {
				int i = 0;
				// i reaches the list size only when no label matched, and index then stays 0.
				for (; i < subjectCallback.activity.pendingItems.size(); i++) {
					if (subjectCallback.activity.subject.equals(((LabelValueItem) subjectCallback.activity.pendingItems
							.get(i)).getLabel())) {
						index = i;
						break;
					}
				}
				if (i == subjectCallback.activity.pendingItems.size()) {
					subjectCallback.activity.subject = "";
					subjectCallback.activity.subjectId = "";
					subjectCallback.activity.gradeText.setText("请选择年级和学科");
				}
			}
			((LabelValueItem) subjectCallback.activity.pendingItems.get(index)).setSelected(true);
			subjectCallback.activity.subjectAdapter.setItems(subjectCallback.activity.pendingItems);
		}
	}
}
