/*
 * Timer step that queues the owner's countdownTask one second later on its handler, then refreshes
 * the countdown.
 */
package com.telsario.edu.stu.widget;

class LoginPollTask implements Runnable {
	final LoginDialog owner;

	LoginPollTask(final LoginDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.handler.postDelayed(owner.countdownTask, 1000L);
		owner.updateCountdown();
	}
}
