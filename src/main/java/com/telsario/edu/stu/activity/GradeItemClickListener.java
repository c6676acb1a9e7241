/*
 * Handles a tap on a grade row. It records the tapped position as the selected grade, marks only
 * that grade as read so the adapter can highlight it, empties the subject list, and then requests
 * the subjects for that grade's title.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.Notice;
import com.telsario.edu.stu.network.api.SubjectListRequest;
import com.telsario.edu.stu.util.CommonUtils;

class GradeItemClickListener implements AdapterView.OnItemClickListener {
    final ICheckToTchActivity activity;

    GradeItemClickListener(ICheckToTchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.activity.gradeIndex = position;
        for (int index = 0; index < this.activity.gradeList.size(); index++) {
            if (index == position) {
                ((Notice) this.activity.gradeList.get(index)).setRead(true);
            } else {
                ((Notice) this.activity.gradeList.get(index)).setRead(false);
            }
        }
        this.activity.gradeAdapter.setItems(this.activity.gradeList);
        // Subjects are cleared and pushed to the adapter before the request, so the old grade's
        // subjects are not shown while SubjectRefreshCallback waits for the new ones.
        this.activity.subjectList.clear();
        this.activity.subjectAdapter.setItems(this.activity.subjectList);
        new SubjectListRequest().loadSubjects(((Notice) this.activity.gradeList.get(this.activity.gradeIndex)).getTitle(), new SubjectRefreshCallback(this), CommonUtils.isNetworkAvailable(this.activity.mContext));
    }
}
