/*
 * Turns a tap on the sub-question list into opening that question's detail screen, using the page
 * of questions that SubQuestionListActivity holds.
 */
package com.telsario.edu.stu.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.QuestionInfo;

/**
 * Opens the tapped question; the footer row and a list not loaded yet are ignored.
 */
class SubQuestionItemClickListener implements AdapterView.OnItemClickListener {
	final SubQuestionListActivity activity;

	SubQuestionItemClickListener(SubQuestionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows at or past the item count hold no question. With 10 items loaded, position 10 (the
		// footer) returns here before get() could go out of range.
		if (activity.questionPage == null || position >= activity.questionPage.getItems().size()) {
			Log.v("SubQuestionListActivity", "no question at " + position);
			return;
		}
		SubQuestionAndDetail.start4(activity.mActivity,
				((QuestionInfo) activity.questionPage.getItems().get(position)).getId());
	}
}
