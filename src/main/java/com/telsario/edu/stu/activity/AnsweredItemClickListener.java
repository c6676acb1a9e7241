package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.QuestionInfo;

class AnsweredItemClickListener implements AdapterView.OnItemClickListener {
    final MoreTchAnsweredActivity activity;

    AnsweredItemClickListener(MoreTchAnsweredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes questionPage items directly; rows past those items, such as
        // the loading footer, are ignored.
        if (position >= activity.questionPage.getItems().size()) {
            return;
        }
        SubQuestionAndDetail.start4(activity.mActivity, ((QuestionInfo) activity.questionPage.getItems().get(position)).getId());
    }
}
