/*
 * Rebuilds the activity's subject list after the user picks another grade. The list is cleared
 * first, even on error. It is then filled with the subjects whose value equals the teacher item's
 * trimmed phone value, or with all subjects when that value is blank.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.LabelValueItem;
import com.telsario.edu.stu.network.api.SubjectListListener;
import com.telsario.edu.stu.util.StringUtils;

import java.util.List;

class SubjectRefreshCallback implements SubjectListListener {
    final GradeItemClickListener parent;

    SubjectRefreshCallback(GradeItemClickListener gradeItemClickListener) {
        this.parent = gradeItemClickListener;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public void onSubjectsLoaded(List list, boolean hasError) {
        this.parent.activity.subjectList.clear();
        if (list != null && !hasError) {
            String subjectKeyword = this.parent.activity.tchItem.getPhone();
            if (!StringUtils.isBlank(subjectKeyword)) {
                for (LabelValueItem labelValueItem : (List<LabelValueItem>) list) {
                    if (labelValueItem.getValue().equals(subjectKeyword.trim())) {
                        this.parent.activity.subjectList.add(labelValueItem);
                    }
                }
            } else {
                this.parent.activity.subjectList.addAll(list);
            }
            // No subject is marked selected here, and on error the cleared list is not pushed to
            // the adapter.
            this.parent.activity.subjectAdapter.setItems(this.parent.activity.subjectList);
        }
    }
}
