/*
 * Holds a task row's child views, so TaskListAdapter looks them up once per inflated row and
 * reuses them when the row is recycled.
 */
package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class TaskViewHolder {

	SmartImageView icon;
	TextView name;
	TextView badge;
	TextView text;
	View divider;
	TextView number;
	final TaskListAdapter outer;
	TextView taskCountView;
	TextView downloadCount;

	TaskViewHolder(TaskListAdapter start) {
		super();
		this.outer = start;
	}

}
