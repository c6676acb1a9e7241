/*
 * After a successful class-info load, stores the list as the activity's selected items and sets
 * the price text in the homework select view. An error leaves both unchanged.
 */
package com.telsario.edu.stu.activity;

import android.widget.TextView;

import com.telsario.edu.stu.data.Tag2;
import com.telsario.edu.stu.network.api.ClassInfoCallback;

import java.util.List;
import com.telsario.edu.stu.R;

class PaperListCallback implements ClassInfoCallback {
    final ICheckToTchActivity activity;

    PaperListCallback(ICheckToTchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClassInfoLoaded(List list, boolean hasError) {
        if (!hasError) {
            this.activity.selectedItems = list;
            TextView textView = (TextView) this.activity.homeworkSelectView.findViewById(R.id.tvPhotoPrice);
            StringBuilder stringBuilder = new StringBuilder();
            // The text is the first item's type converted to a string, or "80" when the list is
            // empty.
            textView.setText(this.activity.selectedItems.size() > 0 ? stringBuilder.append("").append(((Tag2) this.activity.selectedItems.get(0)).getType()).toString() : "80");
        }
    }
}
