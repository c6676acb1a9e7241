package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.activity.TchDetailActivity;
import com.telsario.edu.stu.data.UserInfo;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	final FindTchFragment fragment;

	ListItemClickListener(FindTchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Taps on the two header rows and the footer are ignored, and a null teacher for the offset
		// position is skipped.
		if (view != this.fragment.footerView && position >= 2) {
			// the list has two header rows before the first teacher
			UserInfo teacher = this.fragment.teacherAdapter.getTeacher(position - 2);
			if (teacher != null) {
				TchDetailActivity.start(this.fragment.activity, teacher.getId());
			}
		}

	}
}
