package com.adtask.util;

import java.util.List;

/**
 * Stand-in for the com.adtask task-wall SDK, which can't be had: receives the task list, one
 * HashMap per task.
 */
public interface TaskListListener {
	void onSuccess(List tasks);

	void onError(String message);
}
