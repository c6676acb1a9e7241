/*
 * Handles a tap on a subject in the ask screen's grid. It records the chosen grade and subject on
 * the activity, saves them through GradeClassPrefs, and redraws the grid with only the tapped item
 * marked selected. The grade is read at selectedGradeId, so a grade has to be chosen before a
 * subject.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.LabelValueItem;
import com.telsario.edu.stu.data.Notice;
import com.telsario.edu.stu.util.GradeClassPrefs;

class AskActivitySubjectClickListener implements AdapterView.OnItemClickListener{
	final IAskActivity activity;
	
	AskActivitySubjectClickListener(IAskActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// When a grade is set, the label shows the grade body and the subject value joined by one
		// space, and the popup closes.
		if (activity.selectedGradeId >= 0) {
			activity.gradeTextView.setText(((Notice) activity.gradeList.get(activity.selectedGradeId)).getBody()+" "+((LabelValueItem) activity.subjectList.get(position)).getValue());
			activity.popupWindow.dismiss();
		}
		
		// subjectId takes the item's label and subjectName its value. gradeId and gradeName take
		// the title and body of the grade at selectedGradeId.
		activity.subjectId = ((LabelValueItem) activity.subjectList.get(position)).getLabel();
		activity.subjectName = ((LabelValueItem) activity.subjectList.get(position)).getValue();
		activity.gradeId = ((Notice) activity.gradeList.get(activity.selectedGradeId)).getTitle();
		activity.gradeName = ((Notice) activity.gradeList.get(activity.selectedGradeId)).getBody();
		GradeClassPrefs.saveGradeAndClass(activity.mContext, activity.gradeId, activity.gradeName, activity.subjectId, activity.subjectName);

		// Only the tapped position ends up selected, and every other item is cleared.
		for (int i = 0; i < activity.subjectList.size(); i++) {
			if (i == position) {
				((LabelValueItem) activity.subjectList.get(i)).setSelected(true);
			}
			else {
				((LabelValueItem) activity.subjectList.get(i)).setSelected(false);
			}
		}
		activity.subjectAdapter.setItems(activity.subjectList);
	}
}
