/*
 * Opens TaskDetailActivity for the tapped row, using position directly as the index into the
 * fragment's items and casting that item to AppTask.
 */
package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.activity.TaskDetailActivity;
import com.telsario.edu.stu.data.AppTask;

/**
 * Opens the tapped task's detail screen.
 */
class TaskDetailClickListener implements AdapterView.OnItemClickListener {
	final TaskListFragment fragment;

	TaskDetailClickListener(TaskListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TaskDetailActivity.start(fragment.activity, (AppTask) fragment.items.get(position));
	}
}
