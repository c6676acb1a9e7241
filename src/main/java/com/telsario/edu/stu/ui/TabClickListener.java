/*
 * Marks the AllAskFragment's retryButton as selected and opens its popupView anchored to the
 * tapped view.
 */
package com.telsario.edu.stu.ui;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final AllAskFragment holder;

	TabClickListener(AllAskFragment holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		this.holder.retryButton.setSelected(true);
		this.holder.showPopup(this.holder.popupView, view);
	}
}
