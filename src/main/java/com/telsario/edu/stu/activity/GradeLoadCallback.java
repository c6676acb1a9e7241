/*
 * Fills the activity's grade list from the loaded grades and then starts the subject load for the
 * selected grade. When the teacher item has a grade string, only grades whose body matches one of
 * its space-separated pieces are kept; otherwise every grade is added. A stored gradeId picks the
 * initial selection, and the subject result goes to SubjectLoadCallback.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.Notice;
import com.telsario.edu.stu.network.api.GradeListCallback;
import com.telsario.edu.stu.network.api.SubjectListRequest;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.List;

class GradeLoadCallback implements GradeListCallback {
    final ICheckToTchActivity activity;

    GradeLoadCallback(ICheckToTchActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public void onGradeListLoaded(List list, boolean hasError) {
        int selectedIndex = 0;
        CommonUtils.dismissLoading();
        // On an error, a null list or an empty list nothing else happens, though the loading
        // indicator has already been hidden.
        if (list != null && !hasError && list.size() > 0) {
            String[] split = this.activity.tchItem.getGrade().split(" ");
            if (this.activity.tchItem.getGrade().trim().length() > 0) {
                // The outer loop follows the loaded list, so for a grade string "A B" the grades
                // with body "A" or "B" are kept in their loaded order.
                for (Notice notice : (List<Notice>) list) {
                    for (String keyword : split) {
                        if (notice.getBody().equals(keyword.trim())) {
                            this.activity.gradeList.add(notice);
                        }
                    }
                }
            } else {
                this.activity.gradeList.addAll(list);
            }
            if (!this.activity.gradeId.equals("")) {
                int index = 0;
                while (true) {
                    if (index >= this.activity.gradeList.size()) {
                        index = -1;
                        break;
                    }
                    if (this.activity.gradeId.equals(((Notice) this.activity.gradeList.get(index)).getTitle())) {
                        this.activity.gradeIndex = index;
                        break;
                    }
                    index++;
                }
                // A stored gradeId missing from the list resets the stored grade and subject
                // choices and prompts again in the title. Selection then falls back to index 0.
                if (index == -1) {
                    this.activity.gradeId = "";
                    this.activity.subjectName = "";
                    this.activity.subjectId = "";
                    this.activity.selectedSubjectName = "";
                    this.activity.titleTextView.setText("请选择年级和学科");
                } else {
                    selectedIndex = index;
                }
            }
            // With no matching grades, the adapter gets the empty list and no subject request is
            // made.
            if (this.activity.gradeList.isEmpty()) {
                this.activity.gradeAdapter.setItems(this.activity.gradeList);
                return;
            }
            ((Notice) this.activity.gradeList.get(selectedIndex)).setRead(true);
            this.activity.gradeAdapter.setItems(this.activity.gradeList);
            new SubjectListRequest().loadSubjects(((Notice) this.activity.gradeList.get(selectedIndex)).getTitle(), new SubjectLoadCallback(this), CommonUtils.isNetworkAvailable(this.activity.mContext));
        }
    }
}
