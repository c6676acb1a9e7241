/*
 * Passes each pinch step's scale factor and focus point to PhotoView.zoomBy, which keeps the
 * result between 1x and 3x.
 */
package com.telsario.edu.stu.imageshow;

import android.view.ScaleGestureDetector;

class PhotoScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final PhotoView view;

	PhotoScaleListener(PhotoView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		view.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}
}
