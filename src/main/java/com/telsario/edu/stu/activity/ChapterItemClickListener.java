package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.util.GradeClassPrefs;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {

	final ICheckActivity activity;

	ChapterItemClickListener(ICheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
		// Text is updated and the popup closed only when a grade is selected; the lines below
		// still read selectedItems at position.
		if (activity.position >= 0) {
			activity.gradeText.setText(activity.selectedItems.get(activity.position).getBody()
					+ " "
					+ activity.pendingItems.get(index).getValue());
			activity.popupWindow.dismiss();
		}
		activity.lastSelected = index;
		activity.subject = activity.pendingItems.get(index).getLabel();
		activity.subjectId = activity.pendingItems.get(index).getValue();
		activity.gradeId = activity.selectedItems.get(activity.position).getTitle();
		activity.subjectName = activity.selectedItems.get(activity.position).getBody();
		GradeClassPrefs.saveGradeAndClass(activity.mContext, activity.gradeId,
				activity.subjectName, activity.subject, activity.subjectId);
		for (int i = 0; i < activity.pendingItems.size(); i++) {
			if (i == index) {
				activity.pendingItems.get(i).setSelected(true);
			} else {
				activity.pendingItems.get(i).setSelected(false);
			}
		}
		activity.subjectAdapter.setItems(activity.pendingItems);
	}
}
