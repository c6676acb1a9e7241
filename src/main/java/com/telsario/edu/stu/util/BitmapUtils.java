package com.telsario.edu.stu.util;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

	/**
	 * Shrinks a downloaded picture for display: each side divided by factor (1 or less keeps the
	 * size). A null bitmap gives null.
	 */
	public static Bitmap processBitmap(Bitmap bitmap, float factor) {
		if (bitmap == null) {
			return null;
		}
		if (factor <= 1f) {
			return bitmap;
		}
		// Math.max keeps each side at least 1 pixel: a 3x2 picture with factor 4 gives 1x1.
		int width = Math.max(1, Math.round(bitmap.getWidth() / factor));
		int height = Math.max(1, Math.round(bitmap.getHeight() / factor));
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
		// Only a new bitmap lets the source be recycled. Callers must not use the passed bitmap
		// afterwards.
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}
}
