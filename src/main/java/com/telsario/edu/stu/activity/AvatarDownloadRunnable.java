/*
 * Fetches the bitmap through the screen's downloadBitmap and hands it to avatarHandler inside a
 * Message's data bundle.
 */
package com.telsario.edu.stu.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

/**
 * Downloads the user's avatar and posts it under "bmp" to the screen's AvatarHandler.
 */
class AvatarDownloadRunnable implements Runnable {
	final PersonalInfoSettingActivity activity;
	final String url;

	AvatarDownloadRunnable(PersonalInfoSettingActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		Bitmap bitmap = this.activity.downloadBitmap(this.url);
		Message msg = new Message();
		Bundle bundle = new Bundle();
		// Whatever downloadBitmap returns is sent, including null; msg.what stays 0 because a new
		// Message is never given a code.
		bundle.putParcelable("bmp", bitmap);
		msg.setData(bundle);
		this.activity.avatarHandler.sendMessage(msg);
	}
}
