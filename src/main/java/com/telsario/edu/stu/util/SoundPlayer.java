/*
 * A single shared SoundPool of up to five music streams. It loads each raw resource on its first
 * request and plays the cached sample afterwards, but only while CommonUtils.showNetworkToast is
 * true.
 */
package com.telsario.edu.stu.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SoundPlayer extends SoundPool {
	SparseIntArray soundIds = new SparseIntArray();
	static SoundPlayer instance;

	private SoundPlayer(int maxStreams, int streamType, int srcQuality) {
		super(maxStreams, streamType, srcQuality);
	}

	public static SoundPlayer getInstance() {
		if (instance == null) {
			instance = new SoundPlayer(5, AudioManager.STREAM_MUSIC, 0);
		}
		return instance;
	}

	public void playSound(Context context, int resId) {
		if (CommonUtils.showNetworkToast) {
			// SparseIntArray returns 0 for an absent key and load returns 0 on failure, so 0 means
			// "not loaded". A failed load is retried up to three more times.
			if (soundIds.get(resId) == 0) {
				int id = instance.load(context, resId, 1);
				if (id == 0) {
					for (int i = 0; i < 3; i++) {
						id = instance.load(context, resId, 1);
						if (id != 0) {
							break;
						}
					}
				}
				if (id == 0) {
					CommonUtils.showToast(context, "播放声音失败");
				} else {
					instance.setOnLoadCompleteListener(new SoundLoadListener(
							this, resId));
				}
			} else {
				instance.play(soundIds.get(resId), 1, 1, 0, 0, 1);
			}
		}
	}

	public void releaseInstance() {
		instance.release();
		instance = null;
	}
}
