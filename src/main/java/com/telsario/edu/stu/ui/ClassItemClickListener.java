/*
 * Handles a click in AllTeachersFragment's subject list. It stores the clicked ItemRecord's name
 * as the subject id and shows its label. It then reloads teachers from page 1 with the current
 * grade and type, followed by a call to loadNextPage.
 */
package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.ItemRecord;

import java.util.List;

class ClassItemClickListener implements AdapterView.OnItemClickListener {

	final AllTeachersFragment fragment;
	final List listData;

	ClassItemClickListener(AllTeachersFragment alltchfragment, List list) {
		fragment = alltchfragment;
		listData = list;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long row) {
		// An empty or null list ignores the click, so get(position) is never called on it.
		if (listData != null && listData.size() > 0) {
			fragment.selectedSubjectId = ((ItemRecord) listData
					.get(position)).getName();
			fragment.subjectLabel.setText(((ItemRecord) listData
					.get(position)).getLabel());

			fragment.page = 1;
			fragment.loadTeachers(fragment.grade, fragment.selectedSubjectId,
					fragment.selectedTypeId, fragment.page);
			fragment.loadNextPage();
		}
	}
}
