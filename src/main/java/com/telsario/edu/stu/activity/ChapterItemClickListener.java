/*
 * Handles a tap on an entry of the second list. It records that entry and the first-list entry at
 * activity.position on the shared ICheckActivity, saves both through GradeClassPrefs, and redraws
 * the list with only the tapped entry marked selected. activity.position must already hold a
 * first-list index, set by a first-list tap or by the initial grade load.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.LabelValueItem;
import com.telsario.edu.stu.data.Notice;
import com.telsario.edu.stu.util.GradeClassPrefs;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {

	final ICheckActivity activity;

	ChapterItemClickListener(ICheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
		// Only when a first-list entry is chosen is the header set to that entry's body, a space
		// and the tapped entry's value, and the popup closed.
		if (activity.position >= 0) {
			activity.gradeText.setText(((Notice) activity.selectedItems.get(activity.position)).getBody()
					+ " "
					+ ((LabelValueItem) activity.pendingItems.get(index)).getValue());
			activity.popupWindow.dismiss();
		}
		activity.lastSelected = index;
		activity.subject = ((LabelValueItem) activity.pendingItems.get(index)).getLabel();
		activity.subjectId = ((LabelValueItem) activity.pendingItems.get(index)).getValue();
		// These reads are outside the position check, so position must index selectedItems here.
		activity.gradeId = ((Notice) activity.selectedItems.get(activity.position)).getTitle();
		activity.subjectName = ((Notice) activity.selectedItems.get(activity.position)).getBody();
		GradeClassPrefs.saveGradeAndClass(activity.mContext, activity.gradeId,
				activity.subjectName, activity.subject, activity.subjectId);
		// Exactly one flag ends up true, the tapped index; every other flag is cleared so earlier
		// picks stop showing as selected.
		for (int i = 0; i < activity.pendingItems.size(); i++) {
			if (i == index) {
				((LabelValueItem) activity.pendingItems.get(i)).setSelected(true);
			} else {
				((LabelValueItem) activity.pendingItems.get(i)).setSelected(false);
			}
		}
		activity.subjectAdapter.setItems(activity.pendingItems);
	}
}
