package com.adtask.util;

/**
 * Stand-in for the com.adtask task-wall SDK, which can't be had: the kind of list a task is opened
 * from (any task, a sign-in task, a time task, an install task).
 */
public enum AdListType {
	ADLIST, ADSIGNTASKLIST, ADTIMETASKLIST, ADINSTALLTASKLIST
}
