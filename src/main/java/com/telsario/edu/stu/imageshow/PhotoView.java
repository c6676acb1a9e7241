package com.telsario.edu.stu.imageshow;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that fits the view and can be zoomed with two fingers or a double tap (1x to 3x) and
 * moved while zoomed. A single tap goes to the listener set with setOnPhotoTapListener.
 */
public class PhotoView extends ImageView {
	static final float MAX_SCALE = 3.0f;
	static final float DOUBLE_TAP_SCALE = 2.0f;

	/**
	 * baseMatrix fits the picture; zoomMatrix holds the user's zoom and pan in view coordinates;
	 * drawMatrix is both combined.
	 */
	private final Matrix baseMatrix = new Matrix();
	final Matrix zoomMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final float[] values = new float[9];

	OnViewTapListener tapListener;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public PhotoView(Context context) {
		super(context);
		init(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// The image matrix takes effect only with the MATRIX scale type.
		super.setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new PhotoScaleListener(this));
		gestureDetector = new GestureDetector(context, new PhotoGestureListener(this));
	}

	public void setOnPhotoTapListener(OnViewTapListener listener) {
		tapListener = listener;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The ImageView constructor can call this before init and before this class's fields
		// exist; after that, a new picture drops the zoom.
		if (scaleDetector != null) {
			zoomMatrix.reset();
			updateBaseMatrix();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateBaseMatrix();
	}

	/**
	 * Fits the picture in the middle of the view, as FIT_CENTER would.
	 */
	private void updateBaseMatrix() {
		Drawable d = getDrawable();
		baseMatrix.reset();
		// No drawable, a view not yet laid out or a drawable with no intrinsic size leaves the
		// base as identity.
		if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0
				&& d.getIntrinsicHeight() > 0) {
			RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			RectF dst = new RectF(0, 0, getWidth(), getHeight());
			// A 1000x500 picture in a 500x800 view: scale 0.5, drawn 500x250 and 275 down.
			baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	/**
	 * Zoom only, read from x; zoomMatrix only gets uniform scales and moves, so x holds for y. 1
	 * means fitted.
	 */
	final float getScale() {
		zoomMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Zooms by factor around (x, y), kept between 1x and MAX_SCALE.
	 */
	final void zoomBy(float factor, float x, float y) {
		float scale = getScale();
		float target = Math.max(1.0f, Math.min(MAX_SCALE, scale * factor));
		// At 2.5x a factor of 1.5 would give 3.75, so it is cut to 3 / 2.5 = 1.2 and the result is
		// exactly 3x; below 1x the same pulls back to 1x.
		factor = target / scale;
		zoomMatrix.postScale(factor, factor, x, y);
		applyMatrix();
	}

	final void moveBy(float dx, float dy) {
		// At fit size applyMatrix centers the picture anyway, so a pan is ignored.
		if (getScale() > 1.0f) {
			zoomMatrix.postTranslate(dx, dy);
			applyMatrix();
		}
	}

	final void resetZoom() {
		zoomMatrix.reset();
		applyMatrix();
	}

	/**
	 * Draws with the zoom on top of the fit, keeping the picture from leaving gaps at its edges.
	 */
	private void applyMatrix() {
		drawMatrix.set(baseMatrix);
		// postConcat: the zoom acts after the fit, in view coordinates.
		drawMatrix.postConcat(zoomMatrix);
		Drawable d = getDrawable();
		if (d != null) {
			RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			drawMatrix.mapRect(rect);
			float dx = 0, dy = 0;
			// Narrower than the view: centered. Wider: an edge that has come inside is pulled back
			// so no gap shows.
			if (rect.width() <= getWidth()) {
				dx = (getWidth() - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < getWidth()) {
				dx = getWidth() - rect.right;
			}
			if (rect.height() <= getHeight()) {
				dy = (getHeight() - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < getHeight()) {
				dy = getHeight() - rect.bottom;
			}
			// The correction also goes into zoomMatrix, so the next pan or zoom builds on a
			// position in bounds.
			zoomMatrix.postTranslate(dx, dy);
			drawMatrix.postTranslate(dx, dy);
		}
		setImageMatrix(drawMatrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both detectors see every event.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		if (getScale() > 1.0f && getParent() != null) {
			// While zoomed the picture moves instead of the pager around it.
			getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
		}
		// Always consumes, so the view keeps receiving the whole gesture.
		return true;
	}
}
