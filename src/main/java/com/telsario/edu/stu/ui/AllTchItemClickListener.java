/*
 * Opens the detail screen of the tapped teacher, looked up by its id.
 */
package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.activity.TchDetailActivity;

/**
 * Opens the tapped teacher; the footer row is ignored.
 */
class AllTchItemClickListener implements AdapterView.OnItemClickListener {
	final AllTeachersFragment fragment;

	AllTchItemClickListener(AllTeachersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The footer sits right after the teachers, at index getCount(); with 10 teachers, a tap
		// on position 10 does nothing.
		if (position < fragment.adapter.getCount()) {
			TchDetailActivity.start(fragment.activity, fragment.adapter.getTeacher(position).getId());
		}
	}
}
