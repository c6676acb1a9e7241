package com.telsario.edu.stu.activity;

/**
 * One second of the verification code countdown; it goes on while the countdown runs.
 */
class CountdownTask implements Runnable {
	final RdoPayActivity activity;

	CountdownTask(RdoPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.tickCountdown();
		// tickCountdown runs first; posting stops once countdown reaches 60.
		if (activity.countdown < 60) {
			activity.handler.postDelayed(this, 1000);
		}
	}
}
