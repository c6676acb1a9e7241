/*
 * Handles a tap on a subject in the ask-to-teacher grid. It stores the chosen grade and subject on
 * the activity, saves them through GradeClassPrefs, and redraws the grid with only the tapped item
 * selected. The grade is read at pageIndex, which the grade click or the grade list callback sets
 * beforehand.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.LabelValueItem;
import com.telsario.edu.stu.data.Notice;
import com.telsario.edu.stu.util.GradeClassPrefs;

class AskToTchSubjectClickListener implements AdapterView.OnItemClickListener{
	final IAskToTchActivity activity;
	
	AskToTchSubjectClickListener(IAskToTchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// When a grade index is set, the tip shows the grade body and the subject value joined by
		// a space, and the popup closes.
		if (activity.pageIndex >= 0) {
			activity.tipView.setText(((Notice) activity.imageList.get(activity.pageIndex)).getBody()+" "+((LabelValueItem) activity.textList.get(position)).getValue());
			activity.popupWindow.dismiss();
		}
		
		// subjectId and priceText come from the subject's label and value. gradeId and extraId
		// come from the grade's title and body.
		activity.subjectId = ((LabelValueItem) activity.textList.get(position)).getLabel();
		activity.priceText = ((LabelValueItem) activity.textList.get(position)).getValue();
		activity.gradeId = ((Notice) activity.imageList.get(activity.pageIndex)).getTitle();
		activity.extraId = ((Notice) activity.imageList.get(activity.pageIndex)).getBody();
		GradeClassPrefs.saveGradeAndClass(activity.mContext, activity.gradeId, activity.extraId, activity.subjectId, activity.priceText);

		// Every item except the tapped position is deselected before the grid is redrawn.
		for (int i = 0; i < activity.textList.size(); i++) {
			if (i == position) {
				((LabelValueItem) activity.textList.get(i)).setSelected(true);
			}
			else {
				((LabelValueItem) activity.textList.get(i)).setSelected(false);
			}
		}
		activity.textGridAdapter.setItems(activity.textList);

	}
}
