/*
 * One tick of a one-second timer: it reposts the activity's timerTask before calling onTimerTick,
 * so ticks continue until those callbacks are removed from timerHandler.
 */
package com.telsario.edu.stu.activity;

class PhoneCheckTimerTask implements Runnable {
	final PhoneCheckActivity activity;
	
	PhoneCheckTimerTask(PhoneCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.timerHandler.postDelayed(activity.timerTask, 1000l);
		activity.onTimerTick();
	}
}
