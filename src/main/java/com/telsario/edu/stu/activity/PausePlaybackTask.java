/*
 * Pauses the activity's media player when one exists, and does nothing once the player has been
 * released and cleared.
 */
package com.telsario.edu.stu.activity;

class PausePlaybackTask implements Runnable {
	final PlayActivity activity;
	
	PausePlaybackTask(PlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.mPlayer != null) {
			activity.mPlayer.pause();
		}
	}
	
}
