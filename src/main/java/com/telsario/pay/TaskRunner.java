package com.telsario.pay;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a request task: sends it off the UI thread, then hands the reply and the timeout flag to
 * the task's onResponse on the UI thread.
 */
final class TaskRunner implements Runnable {
	final HttpRequestTask task;

	TaskRunner(HttpRequestTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		final Handler handler = new Handler(Looper.getMainLooper());
		// send runs on its own thread, so the network call never blocks the UI thread.
		new Thread() {
			@Override
			public void run() {
				final String result = task.send(task.url, task.params, task.method);
				// Posted to the main looper so that onResponse may touch views; timedOut is read
				// only after send has returned.
				handler.post(new Runnable() {
					@Override
					public void run() {
						task.onResponse(result, task.timedOut);
					}
				});
			}
		}.start();
	}
}
