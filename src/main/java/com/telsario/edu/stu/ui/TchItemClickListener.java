/*
 * Opens the teacher detail screen for a tapped grid item, looking up the teacher's id in
 * teacherPage at the tapped position.
 */
package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.activity.TchDetailActivity;
import com.telsario.edu.stu.data.UserInfo;

class TchItemClickListener implements AdapterView.OnItemClickListener {
	final FindTchFragment fragment;

	TchItemClickListener(FindTchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position indexes teacherPage directly, so this list must have no header rows.
		TchDetailActivity.start(this.fragment.activity, ((UserInfo) fragment.teacherPage.getItems()
				.get(position)).getId());
	}
}
