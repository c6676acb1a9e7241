/*
 * Plays audio from a millisecond position. An existing player is started and sought to that
 * position. Otherwise a new player is created from audioUrl, prepared, started and sought.
 */
package com.telsario.edu.stu.activity;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

class StartPlaybackTask implements Runnable {
	final PlayActivity activity;
	final int position;
	
	StartPlaybackTask(PlayActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void run() {
		if(activity.mPlayer!=null){
			activity.mPlayer.start();
			activity.mPlayer.seekTo(position);
		}else{
			// The completion listener releases and clears the player, so the next run after
			// playback ends takes this creation path again.
			activity.mPlayer = new MediaPlayer();
			
		//播放完成时，处理的函数
			activity.mPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
		
			try
		     {
		          activity.FilePath = activity.audioUrl;
		          Log.v("PlayActivity", "FilePath = " + activity.FilePath);
		         // prepare is synchronous, so this run blocks the calling thread until the source
		         // is ready.
		         activity.mPlayer.setDataSource(activity.FilePath);
		         //准备播放
		         activity.mPlayer.prepare();
		         //开始播放
		         activity.mPlayer.start();
		         // Seeks after start, so playback continues from position rather than from the
		         // beginning.
		         activity.mPlayer.seekTo(position);
		     }
		     catch (IOException e)
		     {
		          Log.e("PlayActivity", "播放失败");  
		          e.printStackTrace();
		     }
		}
	}
}
