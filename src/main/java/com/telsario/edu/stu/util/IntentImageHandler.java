/*
 * Runs on the looper of the thread that created it. It hands the worker's Vector to the callback
 * along with the stored view; the Vector is empty on failure and otherwise holds the bitmap
 * followed by the upload result.
 */
package com.telsario.edu.stu.util;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.Vector;

class IntentImageHandler extends Handler {
	final ImageLoader imageLoader;
	final ImageCallback callback;
	final ImageView view;

	IntentImageHandler(ImageLoader imageLoader, ImageCallback callback,
			ImageView view) {
		this.imageLoader = imageLoader;
		this.callback = callback;
		this.view = view;
	}

	public void handleMessage(Message msg) {
		Vector vector = (Vector) msg.obj;
		callback.onImageLoaded(vector, view);
	}
}
