/*
 * Opens the tapped task from ListPageFragment's items, picking the list type from the task's
 * numeric type code.
 */
package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.AppTask;
import com.adtask.util.AdListType;
import com.adtask.util.ChatUserSession;

class TaskItemClickListener implements AdapterView.OnItemClickListener {

	final ListPageFragment outer;

	TaskItemClickListener(ListPageFragment listPageFragment) {
		outer = listPageFragment;
	}

	public void onItemClick(AdapterView adapterview, View view, int pos,
			long l) {
		// pos indexes items directly, so the list must have no header rows above the tasks.
		AppTask task = (AppTask) outer.items.get(pos);
		AdListType showType = AdListType.ADLIST;
		// Codes 0, 1 and 2 pick a specific type; any other number keeps ADLIST, and a non-numeric
		// code throws NumberFormatException.
		switch (Integer.parseInt(task.getTaskType())) {
		case 0: // 表示签到APP任务
			showType = AdListType.ADSIGNTASKLIST;
			break;
		case 1: // 表示时长APP任务
			showType = AdListType.ADTIMETASKLIST;
			break;
		case 2: // 表示普通APP任务
			showType = AdListType.ADINSTALLTASKLIST;
			break;
		}
		ChatUserSession.openTask(outer.activity, task.getTaskId(),
				showType, new TaskCompleteCallback(TaskItemClickListener.this));
	}
}
