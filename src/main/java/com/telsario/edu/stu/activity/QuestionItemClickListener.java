package com.telsario.edu.stu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.QuestionInfo;

/**
 * Opens a reminded question; coming back (request 1000) refreshes the reminder tab.
 */
class QuestionItemClickListener implements AdapterView.OnItemClickListener {
	final QuestionMsgActivity activity;

	QuestionItemClickListener(QuestionMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's pull header is row 0.
		int index = position - activity.listView1.getHeaderViewsCount();
		// Header and footer rows fall outside this range and open nothing.
		if (index >= 0 && index < activity.adapter1.getCount()) {
			// 1000 is the request code that marks a return from the reminder tab.
			SubQuestionAndDetail.start(activity, ((QuestionInfo) activity.adapter1.getItem(index)).getId(), 1000);
		}
	}
}
