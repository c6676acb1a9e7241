/*
 * When audio finishes, releases the player and clears the field so the next StartPlaybackTask
 * builds a new one. For the user's own question that has not been discussed, it also shows the
 * popup view.
 */
package com.telsario.edu.stu.activity;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final StartPlaybackTask task;
	
	PlaybackCompletionListener(StartPlaybackTask task) {
		this.task = task;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if(task.activity.mPlayer!=null){
			task.activity.mPlayer.release();
			task.activity.mPlayer = null;
			if(task.activity.isMyQuestion && !task.activity.isDisscussed){
				task.activity.showPopUp(task.activity.popView);
			}
		}
	}
}
