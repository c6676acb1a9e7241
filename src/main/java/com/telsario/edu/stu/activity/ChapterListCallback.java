/*
 * Receives the subject list requested after a first-list tap, appends it to the shared
 * pendingItems and refreshes the subject adapter.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.LabelValueItem;
import com.telsario.edu.stu.network.api.SubjectListListener;

import java.util.List;

class ChapterListCallback implements SubjectListListener {

	final SubjectItemClickListener gradeCallback;

	ChapterListCallback(SubjectItemClickListener gradeCallback) {
		this.gradeCallback = gradeCallback;
	}

	@Override
	public void onSubjectsLoaded(List chapterItems, boolean error) {
		// The last-pick index is reset even when the load fails, so a pick from the previous list
		// is never kept.
		gradeCallback.activity.lastSelected = -1;
		if (chapterItems != null && !error) {
			gradeCallback.activity.pendingItems.addAll(chapterItems);
			gradeCallback.activity.subjectAdapter.setItems(gradeCallback.activity.pendingItems);
		}
	}
}
