/*
 * Ends a task list load by dismissing the loading indicator; on success it parses the list into
 * AppTask items, stores them on the fragment and hands them to its adapter.
 */
package com.telsario.edu.stu.ui;

import java.util.List;

import com.telsario.edu.stu.data.AppTask;
import com.telsario.edu.stu.util.CommonUtils;
import com.adtask.util.TaskListListener;

class TaskLoadCallback implements TaskListListener {

	final ListPageFragment outer;

	TaskLoadCallback(ListPageFragment listPageFragment) {
		outer = listPageFragment;
	}

	public void onError(String s) {
		CommonUtils.dismissLoading();
	}

	public void onSuccess(List list) {
		CommonUtils.dismissLoading();
		outer.items = AppTask.parseTasks(list);
		outer.adapter.setItems(outer.items);
	}
}
