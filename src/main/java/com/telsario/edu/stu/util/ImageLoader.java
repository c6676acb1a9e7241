/*
 * Starts background image work and reports back through handlers. Each load method builds a
 * handler on the calling thread, which therefore needs a Looper. It then starts a worker that
 * compresses, decodes and uploads the image and posts a Vector, which the handler passes to the
 * callback. Both methods return null at once.
 */
package com.telsario.edu.stu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

public class ImageLoader {
	private Activity activity;

	public ImageLoader(Context context, Activity activity) {
		this.activity = activity;
	}

	/**
	 * Looks up the file path of the picked image through the MediaStore DATA column. Any failure,
	 * including a null intent or an empty cursor, yields an empty string.
	 */
	final String getPathFromUri(Intent data) {
		String path = "";
		try {
			Uri uri = data.getData();
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor actualimagecursor = activity.managedQuery(uri, proj, null,
					null, null);
			int actual_image_column_index = actualimagecursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			actualimagecursor.moveToFirst();
			path = actualimagecursor.getString(actual_image_column_index);
		} catch (Exception e) {
		}

		return path;
	}

	/**
	 * 通过图片页面返回的结果，获取图片，加载图片
	 */
	public Bitmap loadImageFromIntent(Intent data, ImageView imageView,
			ImageCallback callback) {

		final IntentImageHandler handler = new IntentImageHandler(this,
				callback, imageView);
		IntentLoadThread lt = new IntentLoadThread(this, data, handler);
		lt.start();
		return null;
	}

	/**
	 * 通过图片路径获取图片，并且上传到服务器获取连接
	 */
	public Bitmap loadImageFromPath(String path, ImageView imageView,
			ImageCallback callback) {
		final PathImageHandler handler = new PathImageHandler(this, callback,
				imageView);
		PathLoadThread lt = new PathLoadThread(this, path, handler);
		lt.start();
		return null;
	}
}
