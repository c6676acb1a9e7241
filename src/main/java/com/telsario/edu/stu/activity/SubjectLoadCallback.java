/*
 * Fills the activity's subject list after the first grade load and preselects one subject. When
 * the teacher item's phone value is not blank, only subjects whose value equals its trimmed text
 * are kept; otherwise all are added. A stored subjectId chooses the preselected row by label,
 * falling back to the first row.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.LabelValueItem;
import com.telsario.edu.stu.network.api.SubjectListListener;
import com.telsario.edu.stu.util.StringUtils;

import java.util.List;

class SubjectLoadCallback implements SubjectListListener {
    final GradeLoadCallback parent;

    SubjectLoadCallback(GradeLoadCallback gradeLoadCallback) {
        this.parent = gradeLoadCallback;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public void onSubjectsLoaded(List list, boolean hasError) {
        int selectedIndex = 0;
        // On an error or a null list nothing changes, and the adapter is not updated.
        if (list != null && !hasError) {
            String subjectKeyword = this.parent.activity.tchItem.getPhone();
            if (!StringUtils.isBlank(subjectKeyword)) {
                // Rows are appended to subjectList without clearing it first.
                for (LabelValueItem labelValueItem : (List<LabelValueItem>) list) {
                    if (labelValueItem.getValue().equals(subjectKeyword.trim())) {
                        this.parent.activity.subjectList.add(labelValueItem);
                    }
                }
            } else {
                this.parent.activity.subjectList.addAll(list);
            }
            if (!this.parent.activity.subjectId.equals("")) {
                int index = 0;
                while (true) {
                    if (index >= this.parent.activity.subjectList.size()) {
                        index = -1;
                        break;
                    }
                    if (this.parent.activity.subjectId.equals(((LabelValueItem) this.parent.activity.subjectList.get(index)).getLabel())) {
                        break;
                    }
                    index++;
                }
                // An unknown stored subjectId clears the stored subject id and name and resets the
                // title prompt, but leaves the grade choice as it is.
                if (index == -1) {
                    this.parent.activity.subjectId = "";
                    this.parent.activity.selectedSubjectName = "";
                    this.parent.activity.titleTextView.setText("请选择年级和学科");
                } else {
                    selectedIndex = index;
                }
            }
            // An empty list leaves nothing selected, but the adapter still receives it.
            if (!this.parent.activity.subjectList.isEmpty()) {
                ((LabelValueItem) this.parent.activity.subjectList.get(selectedIndex)).setSelected(true);
            }
            this.parent.activity.subjectAdapter.setItems(this.parent.activity.subjectList);
        }
    }
}
