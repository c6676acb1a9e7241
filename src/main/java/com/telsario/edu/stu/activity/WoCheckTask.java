package com.telsario.edu.stu.activity;

/**
 * Checks the order once the wait after billing is over.
 */
class WoCheckTask implements Runnable {
	final WoplusActivity activity;

	WoCheckTask(WoplusActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on the activity's handler and is removed in onDestroy.
	 */
	@Override
	public void run() {
		activity.queryPayResult();
	}
}
