/*
 * Runs on the looper of the thread that created it. It passes the path worker's Vector to the
 * callback with the stored view; the Vector is empty on failure and otherwise holds the bitmap
 * followed by the upload result.
 */
package com.telsario.edu.stu.util;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.Vector;

class PathImageHandler extends Handler {
	final ImageLoader imageLoader;
	final ImageCallback callback;
	final ImageView view;

	PathImageHandler(ImageLoader imageLoader, ImageCallback callback,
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
