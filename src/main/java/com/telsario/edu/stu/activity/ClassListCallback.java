/*
 * Turns a loaded subject list into ItemRecord entries in MoreTchActivity.subjectItems, clearing
 * subjectLoading first.
 */
package com.telsario.edu.stu.activity;

import java.util.ArrayList;
import java.util.List;

import com.telsario.edu.stu.data.ItemRecord;
import com.telsario.edu.stu.data.LabelValueItem;
import com.telsario.edu.stu.network.api.SubjectListListener;

class ClassListCallback implements SubjectListListener {
    final MoreTchActivity activity;

    ClassListCallback(MoreTchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubjectsLoaded(List items, boolean cached) {
        activity.subjectLoading = false;
        // An empty list yields an empty subjectItems, while a null or cached result sets it to
        // null.
        if (items != null && items.size() >= 0 && !cached) {
            activity.subjectItems = new ArrayList<ItemRecord>();
            for (int i = 0; i < items.size(); i++) {
                ItemRecord item = new ItemRecord();
                // The fields cross over: each item's value becomes the label and its label becomes
                // the name.
                item.setLabel(((LabelValueItem) items.get(i)).getValue());
                item.setName(((LabelValueItem) items.get(i)).getLabel());
                activity.subjectItems.add(item);
            }
        } else {
            activity.subjectItems = null;
        }
    }
}
