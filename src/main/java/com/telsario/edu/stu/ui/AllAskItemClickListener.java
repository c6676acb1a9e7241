/*
 * Opens SubQuestionAndDetail for the tapped row of AllAskFragment's list, passing the id of the
 * QuestionInfo at the same position in fragment.pageData.
 */
package com.telsario.edu.stu.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.telsario.edu.stu.activity.SubQuestionAndDetail;
import com.telsario.edu.stu.data.QuestionInfo;

class AllAskItemClickListener implements OnItemClickListener {

    final AllAskFragment fragment;

    AllAskItemClickListener(AllAskFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception, for example from a position past the loaded items (such as the footer
        // row) or from missing page data, is caught and only logged, so the tap then does nothing.
        try {
            SubQuestionAndDetail.start4(fragment.activity, ((QuestionInfo) fragment.pageData.getItems().get(position)).getId());
        } catch (Exception e) {
            Log.v("AllAskFragment", "mQuesListData.getAllAskItems().get(position).getQuestID() = null ");
        }

    }

}
