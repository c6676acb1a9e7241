package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.LabelValueItem;
import com.telsario.edu.stu.network.api.SubjectListListener;

import java.util.List;

/**
 * Fills the subject grid for the grade chosen at start and marks the chosen subject if it is still
 * offered, else the first one.
 */
class AskGradeSubjectCallback implements SubjectListListener {
	final AskGradeListCallback grade;

	AskGradeSubjectCallback(AskGradeListCallback grade) {
		this.grade = grade;
	}

	@Override
	public void onSubjectsLoaded(List subjectList, boolean failed) {
		if (subjectList != null && !failed && subjectList.size() > 0) {
			IAskActivity activity = grade.activity;
			// A failed or empty load leaves the subject grid untouched.
			activity.subjectList.addAll(subjectList);
			int loc = 0;
			if (!activity.subjectId.equals("")) {
				int found = -1;
				for (int i = 0; i < activity.subjectList.size(); i++) {
					// Subjects are matched by their label against subjectId.
					if (activity.subjectId.equals(((LabelValueItem) activity.subjectList.get(i)).getLabel())) {
						found = i;
						break;
					}
				}
				// the chosen subject is no longer offered: clear the selection
				if (found == -1) {
					// The grade stays chosen and only the subject is cleared, but the prompt asks
					// for both again.
					activity.subjectId = "";
					activity.subjectName = "";
					activity.gradeTextView.setText("请选择年级和学科");
				} else {
					loc = found;
				}
			}
			((LabelValueItem) activity.subjectList.get(loc)).setSelected(true);
			activity.subjectAdapter.setItems(activity.subjectList);
		}
	}
}
