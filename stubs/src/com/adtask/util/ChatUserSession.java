package com.adtask.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the com.adtask task-wall SDK, which can't be had. It holds the tasks put in with
 * setTasks (one HashMap per task, with the keys the app reads: "task_id", "name", "number" as an
 * Integer for the coins, ...), hands them to the app, and does the tasks for the user id the app sets:
 * a task counts once per user and adds its coins to that user's earnings. No task app is installed or
 * opened. Every answer comes on the UI thread.
 */
public class ChatUserSession {
	/** The name the wall gives its coins. */
	public static final String CURRENCY = "魔豆";

	private static final Handler UI = new Handler(Looper.getMainLooper());
	private static final List<Map> tasks = new ArrayList<Map>();
	private static final Map<String, Set<String>> done = new HashMap<String, Set<String>>();
	private static final Map<String, Long> earned = new HashMap<String, Long>();
	private static String appKey;
	private static String userId;

	public static void init(Context context, String key) {
		appKey = key;
	}

	public static void setUserId(String id) {
		userId = id;
	}

	public static void setCurrentUserId(String id) {
		setUserId(id);
	}

	/** Replaces the tasks the wall holds and forgets what was done and earned. */
	public static void setTasks(List<Map> newTasks) {
		tasks.clear();
		tasks.addAll(newTasks);
		done.clear();
		earned.clear();
	}

	/** Hands the task list to the listener, or an error when the wall holds no task. */
	public static void connect(Activity activity, final TaskListListener listener) {
		final List list = new ArrayList();
		for (Map task : tasks) {
			list.add(new HashMap(task));
		}
		UI.post(new Runnable() {
			@Override
			public void run() {
				if (list.isEmpty()) {
					listener.onError("暂无任务");
				} else {
					listener.onSuccess(list);
				}
			}
		});
	}

	/** Reports the current user's earnings on the wall. */
	public static void open(Activity activity, final EarnCallback callback) {
		Long sum = userId == null ? null : earned.get(userId);
		final long amount = sum == null ? 0 : sum;
		UI.post(new Runnable() {
			@Override
			public void run() {
				callback.onEarnedAmount(CURRENCY, amount);
			}
		});
	}

	/** Does the task with this id for the current user. */
	public static void openTask(Activity activity, String taskId, AdListType type,
			TaskResultListener listener) {
		complete(find("task_id", taskId), listener);
	}

	/** Does the task with this name for the current user. */
	public static void startTask(Activity activity, String taskName, TaskSource source,
			TaskResultListener listener) {
		complete(find("name", taskName), listener);
	}

	private static Map find(String key, String value) {
		for (Map task : tasks) {
			if (value != null && value.equals(task.get(key))) {
				return task;
			}
		}
		return null;
	}

	private static void complete(final Map task, final TaskResultListener listener) {
		final String error;
		final String user = userId;
		if (user == null || user.length() == 0) {
			error = "未设置用户";
		} else if (task == null) {
			error = "任务不存在";
		} else {
			Set<String> userDone = done.get(user);
			if (userDone == null) {
				userDone = new HashSet<String>();
				done.put(user, userDone);
			}
			if (!userDone.add((String) task.get("task_id"))) {
				error = "任务已完成";
			} else {
				error = null;
			}
		}
		final int coins = error != null || task.get("number") == null ? 0 : (Integer) task.get("number");
		if (error == null) {
			Long sum = earned.get(user);
			earned.put(user, (sum == null ? 0 : sum) + coins);
		}
		UI.post(new Runnable() {
			@Override
			public void run() {
				if (error != null) {
					listener.onError(error);
				} else {
					listener.onSuccess((String) task.get("task_id"), (String) task.get("name"), coins);
				}
			}
		});
	}
}
