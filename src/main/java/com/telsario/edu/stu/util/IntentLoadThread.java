/*
 * A worker that resolves a picked image's path from an intent and compresses the file. It then
 * decodes the bytes back into a bitmap and uploads them.
 */
package com.telsario.edu.stu.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Vector;

import upload.api.ImageUploader;

class IntentLoadThread extends Thread {
	final ImageLoader imageLoader;
	final Intent intent;
	final Handler handler;

	IntentLoadThread(ImageLoader imageLoader, Intent intent, Handler handler) {
		this.imageLoader = imageLoader;
		this.intent = intent;
		this.handler = handler;
	}

	@Override
	public void run() {
		Vector vector = new Vector();

		byte[] b = BitmapCompressor.compressImage(imageLoader
				.getPathFromUri(intent));
		// An unresolved path becomes "", and opening it fails, so compressImage gives null and the
		// handler receives an empty vector.
		if (b == null) {
			this.handler.sendMessage(this.handler.obtainMessage(0, vector));
			return;
		}
		Bitmap bm = BitmapFactory.decodeByteArray(b, 0, b.length);
		// A non-empty vector therefore holds the bitmap first and the upload result second.
		vector.add(bm);
		Log.e("DAI", "b.lenght:" + b.length);
		ImageUploader iu = new ImageUploader();

		String uri = iu.upload(b);
		vector.add(uri);
		Message msg = this.handler.obtainMessage(0, vector);

		this.handler.sendMessage(msg);
	}
}
