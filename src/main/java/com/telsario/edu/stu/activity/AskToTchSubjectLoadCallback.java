/*
 * Refills the ask-to-teacher subject grid after a grade tap. A subject is kept when its value
 * equals the trimmed getPhone text of the teacher item; if that text is blank, every subject is
 * kept. Null or cached results are ignored, and no subject is marked selected here.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.LabelValueItem;
import com.telsario.edu.stu.network.api.SubjectListListener;
import com.telsario.edu.stu.util.StringUtils;

import java.util.List;

class AskToTchSubjectLoadCallback implements SubjectListListener {
    final AskToTchGradeClickListener grade;

    AskToTchSubjectLoadCallback(AskToTchGradeClickListener grade) {
        this.grade = grade;
    }

    @Override
    public void onSubjectsLoaded(List subList, boolean isFromCache) {
        if (subList != null && !isFromCache) {
            // The filter is a single value, so at most the subjects with that exact value remain.
            String subjectFilterText = grade.activity.tchItem.getPhone();
            if (!StringUtils.isBlank(subjectFilterText)) {
                for (LabelValueItem subjectItem : (List<LabelValueItem>) subList) {
                    if (subjectItem.getValue().equals(subjectFilterText.trim())) {
                        // This appends to textList, which AskToTchGradeClickListener empties
                        // before it sends the request.
                        grade.activity.textList.add(subjectItem);
                    }
                }
            }
            else {
                grade.activity.textList.addAll(subList);
            }
            grade.activity.textGridAdapter.setItems(grade.activity.textList);
        }
    }
}
