/*
 * Releases and clears the activity's media player, if any, so later pause and resume tasks do
 * nothing and the next start creates a new player.
 */
package com.telsario.edu.stu.activity;

class StopPlaybackTask implements Runnable {
	final PlayActivity activity;
	
	StopPlaybackTask(PlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run(){
		if (activity.mPlayer != null) {
			activity.mPlayer.release();
			activity.mPlayer = null;
		}
	}
}
