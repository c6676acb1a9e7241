/*
 * Opens the detail screen for the tapped bookmarked question, passing its id.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.QuestionInfo;

class CollectItemClickListener implements AdapterView.OnItemClickListener {

    final CollectActivity activity;

    CollectItemClickListener(CollectActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception, such as a tap on the footer row past the end of the items or a null
        // gradingRule, is swallowed and the tap does nothing.
        try {
            SubQuestionAndDetail.start4(activity.mActivity, ((QuestionInfo) activity.gradingRule.getItems().get(position)).getId());
        } catch (Exception e) {
        }
    }
  }
