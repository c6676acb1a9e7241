/*
 * Turns a loaded grade list into ItemRecord entries in MoreTchActivity.gradeItems, clearing
 * gradeLoading first. Each Notice body becomes the label and its title the name.
 */
package com.telsario.edu.stu.activity;

import java.util.ArrayList;
import java.util.List;

import com.telsario.edu.stu.data.ItemRecord;
import com.telsario.edu.stu.data.Notice;
import com.telsario.edu.stu.network.api.GradeListCallback;

class TeacherListCallback implements GradeListCallback {
    final MoreTchActivity activity;

    TeacherListCallback(MoreTchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGradeListLoaded(List items, boolean cached) {
        activity.gradeLoading = false;
        // A null or cached result leaves gradeItems as it was, while an empty list yields an empty
        // gradeItems.
        if (items != null && items.size() >= 0 && !cached) {
            activity.gradeItems = new ArrayList<ItemRecord>();
            for (int i = 0; i < items.size(); i++) {
                ItemRecord item = new ItemRecord();
                item.setLabel(((Notice) items.get(i)).getBody());
                item.setName(((Notice) items.get(i)).getTitle());
                activity.gradeItems.add(item);
            }
        }
    }
}
