package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.Notice;
import com.telsario.edu.stu.network.api.GradeListCallback;
import com.telsario.edu.stu.network.api.SubjectListRequest;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.List;

/**
 * Fills the grade grid, restores the chosen grade if it is still offered (else the first grade),
 * and loads that grade's subjects.
 */
class AskGradeListCallback implements GradeListCallback {
	final IAskActivity activity;

	AskGradeListCallback(IAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGradeListLoaded(List gradeList, boolean failed) {
		// A failed or empty load leaves the grid untouched and loads no subjects.
		if (gradeList != null && !failed && gradeList.size() > 0) {
			activity.gradeList.addAll(gradeList);
			int loc = 0;
			if (!activity.gradeId.equals("")) {
				int found = -1;
				for (int i = 0; i < activity.gradeList.size(); i++) {
					// Grades are matched by title, the same value that is sent as the grade id.
					if (activity.gradeId.equals(((Notice) activity.gradeList.get(i)).getTitle())) {
						found = i;
						break;
					}
				}
				// the chosen grade is no longer offered: clear the selection
				if (found == -1) {
					// The subject goes with the grade, because subjects belong to a grade.
					activity.gradeId = "";
					activity.gradeName = "";
					activity.subjectId = "";
					activity.subjectName = "";
					activity.gradeTextView.setText("请选择年级和学科");
				} else {
					loc = found;
				}
			}
			// loc is 0 when no grade was chosen or the chosen grade is gone.
			activity.selectedGradeId = loc;
			((Notice) activity.gradeList.get(loc)).setRead(true);
			activity.gradeAdapter.setItems(activity.gradeList);
			// The subjects of the marked grade are loaded, so the two grids agree.
			new SubjectListRequest().loadSubjects(((Notice) activity.gradeList.get(loc)).getTitle(),
					new AskGradeSubjectCallback(this), CommonUtils.isNetworkAvailable(activity.mContext));
		}
	}
}
