package com.telsario.edu.stu.imageshow;

import android.view.View;

/**
 * A tap on a PhotoView, at view coordinates x, y.
 */
public interface OnViewTapListener {
	/**
	 * Called from onSingleTapConfirmed, so the first tap of a double tap does not arrive here.
	 */
	public void onViewTap(View view, float x, float y);
}
