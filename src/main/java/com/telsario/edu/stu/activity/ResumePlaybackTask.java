/*
 * Starts the activity's media player again if one exists; any exception from start is caught and
 * ignored, so playback simply stays stopped.
 */
package com.telsario.edu.stu.activity;

class ResumePlaybackTask implements Runnable {
	final PlayActivity activity;
	
	ResumePlaybackTask(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
            if(activity.mPlayer != null) {
                activity.mPlayer.start();
            }
        } catch (Exception ex) {

        }
	}
	
}
