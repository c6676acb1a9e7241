/*
 * Maps a tap on the teacher list to that teacher's detail screen.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped teacher; the list's pull header comes before the teachers.
 */
class TeacherItemClickListener implements AdapterView.OnItemClickListener {
	final TeacherFilterActivity activity;

	TeacherItemClickListener(TeacherFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows shift the positions. With one header, position 1 is teacher 0 and the header
		// itself gives index -1.
		int index = position - activity.listView.getHeaderViewsCount();
		// Negative indexes and rows past the adapter's count, such as a footer, are skipped.
		if (index >= 0 && index < activity.teacherAdapter.getCount()) {
			TchDetailActivity.start(activity.mActivity, activity.teacherAdapter.getTeacher(index).getId());
		}
	}
}
