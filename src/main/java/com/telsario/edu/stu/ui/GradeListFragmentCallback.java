/*
 * Receives the grade list for FindTchFragment, clears its loading flag and rebuilds its grades as
 * ItemRecord entries, doing nothing if the activity is finishing.
 */
package com.telsario.edu.stu.ui;

import java.util.ArrayList;
import java.util.List;

import com.telsario.edu.stu.data.ItemRecord;
import com.telsario.edu.stu.data.Notice;
import com.telsario.edu.stu.network.api.GradeListCallback;

class GradeListFragmentCallback implements GradeListCallback {

	final FindTchFragment fragment;

	GradeListFragmentCallback(FindTchFragment fragment) {
		this.fragment = fragment;
	}

	public void onGradeListLoaded(List gradeList, boolean isError) {
		if (!fragment.activity.isFinishing()) {
			fragment.gradesLoading = false;
			if (gradeList != null && gradeList.size() >= 0 && !isError) {
				// On a null list or an error the previous grades stay; otherwise a fresh list
				// replaces them, each Notice body becoming the label and its title the name.
				fragment.grades = new ArrayList();
				for (int i = 0; i < gradeList.size(); i++) {
					ItemRecord item = new ItemRecord();
					item.setLabel(((Notice) gradeList.get(i))
							.getBody());
					item.setName(((Notice) gradeList.get(i))
							.getTitle());
					fragment.grades.add(item);
				}
			}
		}
	}
}
