/*
 * Keeps the question and row index from bind time, and on click passes the question's options,
 * that index and 0 to QuestionListAdapter.showImages.
 */
package com.telsario.edu.stu.adapter;

import android.view.View;

import com.telsario.edu.stu.data.QuestionInfo;

class OptionClickListener implements View.OnClickListener {

	final QuestionListAdapter adapter;
	final QuestionInfo item;
	final int idx;
	
	OptionClickListener(QuestionListAdapter outer, QuestionInfo item, int idx) {
		this.adapter = outer;
		this.item = item;
		this.idx = idx;
	}
	@Override
	public void onClick(View v) {
		adapter.showImages(item.getOptions(), idx, 0);
	}

}
