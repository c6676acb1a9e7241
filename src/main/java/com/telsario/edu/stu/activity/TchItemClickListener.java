package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.UserInfo;

class TchItemClickListener implements AdapterView.OnItemClickListener {
    final MoreTchActivity activity;

    TchItemClickListener(MoreTchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes teacherGroup items directly; the loading footer, before or
        // past those items, is ignored.
        if (activity.teacherGroup == null || position >= activity.teacherGroup.getItems().size()) {
            return;
        }
        TchDetailActivity.start(activity.mActivity, ((UserInfo) activity.teacherGroup.getItems().get(position)).getId());
    }
}
