/*
 * One tick of the registration countdown: it reposts the activity's timerTask one second later,
 * then calls onTimerTick, and RegisterResultCallback removes it on success.
 */
package com.telsario.edu.stu.activity;

class RegisterCountdownTask implements Runnable {
	final RegistrActivity activity;
	
	RegisterCountdownTask(RegistrActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.timerHandler.postDelayed(activity.timerTask, 1000l);
		activity.onTimerTick();
	}
}
