/*
 * Turns taps and drags on a PhotoView into its actions. A single tap goes to the tap listener, a
 * double tap switches between the fit and 2x, and a scroll pans.
 */
package com.telsario.edu.stu.imageshow;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {
	final PhotoView view;

	PhotoGestureListener(PhotoView view) {
		this.view = view;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (view.tapListener != null) {
			view.tapListener.onViewTap(view, e.getX(), e.getY());
			return true;
		}
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (view.getScale() > 1.0f) {
			view.resetZoom();
		} else {
			view.zoomBy(PhotoView.DOUBLE_TAP_SCALE, e.getX(), e.getY());
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Scroll distances are the finger's movement reversed, so they are negated to move the
		// picture with the finger. moveBy ignores them unless the picture is zoomed.
		view.moveBy(-distanceX, -distanceY);
		return true;
	}
}
