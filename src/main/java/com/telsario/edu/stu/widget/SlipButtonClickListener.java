/*
 * Toggles a SlipButton on click unless it is busy, moving the thumb position before flipping the
 * checked state and redrawing.
 */
package com.telsario.edu.stu.widget;

import android.view.View;

class SlipButtonClickListener implements View.OnClickListener {
	final SlipButton button;

	SlipButtonClickListener(final SlipButton button) {
		this.button = button;
	}

	@Override
	public void onClick(final View v) {
		System.out.println("onclick2");
		if (!button.busy) {
			if (!button.checked) { // 向右滚动
				// Example: track width 200 and thumb width 40 give thumbX 180.
				button.thumbX = button.track.getWidth() - button.thumb.getWidth() / 2;
			} else {
				button.thumbX = button.thumbX - button.thumb.getWidth() / 2;
			}
			button.setCheck(!button.checked);
			button.invalidate();
		}
	}
}
