/*
 * Opens TchDetailActivity for the tapped teacher row, passing the id of the UserInfo at that
 * position in fragment.teacherData.
 */
package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.telsario.edu.stu.activity.TchDetailActivity;
import com.telsario.edu.stu.data.UserInfo;

class TeacherItemClickListener implements OnItemClickListener {

    final TeacherListFragment fragment;

    TeacherItemClickListener(TeacherListFragment parent) {
        fragment = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps before any data has loaded, or at a position at or past the item count such as the
        // footer row, are ignored.
        if (fragment.teacherData == null || position >= fragment.teacherData.getItems().size()) {
            return;
        }
        UserInfo teacher = (UserInfo) fragment.teacherData.getItems().get(position);
        TchDetailActivity.start(fragment.activity, teacher.getId());
    }

}
