/*
 * Handles a tap on the grade grid: it marks only the tapped grade, empties the subject grid and
 * requests that grade's subjects.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.Notice;
import com.telsario.edu.stu.network.api.SubjectListRequest;
import com.telsario.edu.stu.util.CommonUtils;

class AskActivityGradeClickListener implements AdapterView.OnItemClickListener {
	final IAskActivity activity;

	AskActivityGradeClickListener(IAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// This stores the grid position, not the grade's title.
		activity.selectedGradeId = position;
		for (int i = 0; i < activity.gradeList.size(); i++) {
			((Notice) activity.gradeList.get(i)).setRead(i == position);
		}
		activity.gradeAdapter.setItems(activity.gradeList);
		// Clearing first means the previous grade's subjects are not shown while the new list
		// loads.
		activity.subjectList.clear();
		activity.subjectAdapter.setItems(activity.subjectList);
		// The subject request is keyed by the grade's title and is told whether the network is up.
		new SubjectListRequest().loadSubjects(((Notice) activity.gradeList.get(position)).getTitle(),
				new AskActivityListCallback(this), CommonUtils.isNetworkAvailable(activity.mContext));
	}
}
