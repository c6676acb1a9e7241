/*
 * Handles the loaded first list. It appends the entries to selectedItems and finds the entry whose
 * title equals the remembered activity.gradeId, storing that index in position. It then marks that
 * entry and loads its subjects through InitialSubjectListCallback. With no match, the remembered
 * grade and subject fields are cleared and entry 0 is used.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.Notice;
import com.telsario.edu.stu.network.api.GradeListCallback;
import com.telsario.edu.stu.network.api.SubjectListRequest;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.List;

class SubjectListCallback implements GradeListCallback {

	final ICheckActivity activity;

	SubjectListCallback(ICheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGradeListLoaded(List gradeItems, boolean error) {
		if (gradeItems != null && !error && gradeItems.size() > 0) {
			activity.selectedItems.addAll(gradeItems);
			int index = 0;
			int found = -1;
			if (!activity.gradeId.equals("")) {
				for (index = 0; index < activity.selectedItems.size(); index++) {
					if (activity.gradeId.equals(((Notice) activity.selectedItems.get(index)).getTitle())) {
						activity.position = index;
						found = 1;
						break;
					}
				}
				if (found == -1) {
					activity.gradeId = "";
					activity.subjectName = "";
					activity.subject = "";
					activity.subjectId = "";
					activity.gradeText.setText("请选择年级和学科");
				}
			}
			// A failed search leaves index at the list size, so it is reset to 0 here; position
			// keeps its earlier value in that case.
			if (found == -1) {
				index = 0;
			}
			((Notice) activity.selectedItems.get(index)).setRead(true);
			activity.gradeAdapter.setItems(activity.selectedItems);
			new SubjectListRequest().loadSubjects(((Notice) activity.selectedItems.get(index)).getTitle(),
					new InitialSubjectListCallback(this), CommonUtils.isNetworkAvailable(activity.mContext));
		}
	}
}
