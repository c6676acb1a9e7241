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
        // The click position is used directly as an index into teacherGroup items, so list rows
        // must map one to one to those items.
        TchDetailActivity.start(activity.mActivity, ((UserInfo) activity.teacherGroup.getItems().get(position)).getId());
    }
}
