package com.adtask.util;

/**
 * Stand-in for the com.adtask task-wall SDK, which can't be had: where a task is started from.
 */
public enum TaskSource {
	ADLIST
}
