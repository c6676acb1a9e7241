/*
 * A worker that compresses the image at a file path and decodes the compressed bytes into a
 * bitmap. It then uploads the same bytes and posts the results to the handler.
 */
package com.telsario.edu.stu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Vector;

import upload.api.ImageUploader;

class PathLoadThread extends Thread {
	final ImageLoader imageLoader;
	final String path;
	final Handler handler;

	PathLoadThread(ImageLoader imageLoader, String path, Handler handler) {
		this.imageLoader = imageLoader;
		this.path = path;
		this.handler = handler;
	}

	@Override
	public void run() {
		Vector vector = new Vector();
		byte[] b = BitmapCompressor.compressImage(path);
		// A missing or unreadable file makes compressImage return null. An empty vector still goes
		// out, so the callback is still called.
		if (b == null) {
			this.handler.sendMessage(this.handler.obtainMessage(0, vector));
			return;
		}
		Bitmap bm = BitmapFactory.decodeByteArray(b, 0, b.length);
		vector.add(bm);
		Log.e("DAI", "b.lenght:" + b.length);
		ImageUploader iu = new ImageUploader();

		String uri = iu.upload(b);
		vector.add(uri);
		Message msg = this.handler.obtainMessage(0, vector);

		this.handler.sendMessage(msg);
	}
}
