/*
 * Opens TchDetailActivity with the adapter's context and the ListView tag's string, read at click
 * time; a null tag makes toString throw.
 */
package com.telsario.edu.stu.adapter;

import android.view.View;

import com.telsario.edu.stu.activity.TchDetailActivity;

class TeacherDetailClickListener implements View.OnClickListener {

	final QuesAskAdapter adapter;
	
	TeacherDetailClickListener(QuesAskAdapter outer) {
		this.adapter = outer;
	}
	@Override
	public void onClick(View v) {
		TchDetailActivity.start(adapter.context, adapter.listView.getTag().toString());

	}

}
