/*
 * Opens the tapped question of QuestionMsgActivity's second list in SubQuestionAndDetail under
 * request code 1001.
 */
package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.QuestionInfo;

/**
 * Opens a question with new messages; coming back refreshes the message tab.
 */
class QuestionItemClickListener2 implements AdapterView.OnItemClickListener {
	final QuestionMsgActivity activity;

	QuestionItemClickListener2(QuestionMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows are subtracted to get the adapter index; for example, with one header,
		// position 1 becomes index 0. Taps on a header or footer fall outside 0..count-1 and are
		// ignored.
		int index = position - activity.listView2.getHeaderViewsCount();
		if (index >= 0 && index < activity.adapter2.getCount()) {
			SubQuestionAndDetail.start(activity, ((QuestionInfo) activity.adapter2.getItem(index)).getId(), 1001);
		}
	}
}
