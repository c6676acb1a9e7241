package com.telsario.edu.stu.activity;

/**
 * Shows the first-use guide once, a moment after the home screen opened.
 */
class GuideRunnable implements Runnable {
	final HomeActivity activity;

	GuideRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// This runs after a delay, and by then the screen may be closing.
		if (activity.isFinishing()) {
			return;
		}
		activity.showPopup(activity.guideView, false);
		activity.isFirstUse = false;
		// commit() writes the flag at once, so the guide is not shown again on a later launch.
		activity.monthlyPrefs.edit().putBoolean("firstuseapp", false).commit();
	}
}
