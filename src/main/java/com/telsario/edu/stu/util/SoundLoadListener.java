/*
 * Plays a sound once its asynchronous load succeeds with status 0. It also records the
 * resource-to-sample mapping, so later requests play without reloading.
 */
package com.telsario.edu.stu.util;

import android.media.SoundPool;

class SoundLoadListener implements
		android.media.SoundPool.OnLoadCompleteListener {
	final SoundPlayer player;
	final int soundId;

	SoundLoadListener(SoundPlayer player, int soundId) {
		this.player = player;
		this.soundId = soundId;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		if (status == 0) {
			SoundPlayer.instance.play(sampleId, 1, 1, 0, 0, 1);
			player.soundIds.put(soundId, sampleId);
		}
	}
}
