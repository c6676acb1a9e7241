package com.adtask.util;

/**
 * Stand-in for the com.adtask task-wall SDK, which can't be had: the outcome of doing one task
 * (its id, its name and the coins it earned).
 */
public interface TaskResultListener {
	void onSuccess(String taskId, String taskName, int coins);

	void onError(String message);
}
