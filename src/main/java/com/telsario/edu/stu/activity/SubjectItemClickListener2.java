/*
 * Handles a tap on a subject row. It stores the tapped subject together with the current grade as
 * the chosen pair, saves all four values through GradeClassPrefs, and marks only the tapped
 * subject as selected.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.LabelValueItem;
import com.telsario.edu.stu.data.Notice;
import com.telsario.edu.stu.util.GradeClassPrefs;

class SubjectItemClickListener2 implements AdapterView.OnItemClickListener {
    final ICheckToTchActivity activity;

    SubjectItemClickListener2(ICheckToTchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The title and popup change only when gradeIndex is at least 0. For example, grade body
        // "X" and subject value "Y" produce the title "X Y".
        if (this.activity.gradeIndex >= 0) {
            this.activity.titleTextView.setText(((Notice) this.activity.gradeList.get(this.activity.gradeIndex)).getBody() + " " + ((LabelValueItem) this.activity.subjectList.get(position)).getValue());
            this.activity.popupWindow.dismiss();
        }
        // The label becomes subjectId and the value becomes selectedSubjectName. The grade's title
        // becomes gradeId and its body becomes subjectName, in that order in the saved prefs.
        this.activity.subjectId = ((LabelValueItem) this.activity.subjectList.get(position)).getLabel();
        this.activity.selectedSubjectName = ((LabelValueItem) this.activity.subjectList.get(position)).getValue();
        this.activity.gradeId = ((Notice) this.activity.gradeList.get(this.activity.gradeIndex)).getTitle();
        this.activity.subjectName = ((Notice) this.activity.gradeList.get(this.activity.gradeIndex)).getBody();
        GradeClassPrefs.saveGradeAndClass(this.activity.mContext, this.activity.gradeId, this.activity.subjectName, this.activity.subjectId, this.activity.selectedSubjectName);
        for (int index = 0; index < this.activity.subjectList.size(); index++) {
            if (index == position) {
                ((LabelValueItem) this.activity.subjectList.get(index)).setSelected(true);
            } else {
                ((LabelValueItem) this.activity.subjectList.get(index)).setSelected(false);
            }
        }
        this.activity.subjectAdapter.setItems(this.activity.subjectList);
    }
}
