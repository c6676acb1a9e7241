/*
 * Delivers the result vector of a finished image load together with its target view.
 */
package com.telsario.edu.stu.util;

import android.widget.ImageView;

import java.util.Vector;

public interface ImageCallback {
	void onImageLoaded(Vector imageVector, ImageView imageView);
}
