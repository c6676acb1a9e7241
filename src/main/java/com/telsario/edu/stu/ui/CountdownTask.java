/*
 * Counts down the question list's timers once a second by posting itself again on the fragment's
 * handler before each refresh.
 */
package com.telsario.edu.stu.ui;

import android.util.Log;

class CountdownTask implements Runnable{
	final QuestionListFragment owner;
	CountdownTask(QuestionListFragment owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		Log.v("2", Thread.currentThread().getName());
		// Posting again before refreshing lets refreshCountdown cancel this new post when no
		// countdown is left.
		owner.handler.postDelayed(owner.countdownTask,1000);
		try{
			owner.refreshCountdown();
		}catch(Exception ae){
			Log.e("DAI", "倒计时时发生异常StuMyHomework");
		}
	}
}
