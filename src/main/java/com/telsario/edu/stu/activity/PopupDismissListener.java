package com.telsario.edu.stu.activity;

import android.widget.PopupWindow;

/**
 * When the centre menu closes, its button turns back; the guide popup (not focusable) has no
 * button.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final HomeActivity activity;
	final boolean focusable;

	PopupDismissListener(HomeActivity activity, boolean focusable) {
		this.activity = activity;
		this.focusable = focusable;
	}

	@Override
	public void onDismiss() {
		// One listener class serves both popups; the focusable flag is what tells the menu from
		// the guide.
		if (focusable) {
			activity.menuButton.setSelected(false);
			activity.menuButton.startAnimation(activity.closeMenuAnimation);
		}
	}
}
