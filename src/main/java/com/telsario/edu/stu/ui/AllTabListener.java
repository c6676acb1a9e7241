package com.telsario.edu.stu.ui;

import android.content.Context;
import android.view.View;

import com.telsario.edu.stu.util.CommonUtils;

class AllTabListener implements View.OnClickListener {
	final FindTchFragment fragment;

	AllTabListener(FindTchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// If types are not loaded yet, it asks for them and waits for another tap.
		if (this.fragment.typeItems == null) {
			CommonUtils.showToast((Context) this.fragment.activity, "\u6b63\u5728\u52a0\u8f7d...");
			this.fragment.loadTypes();
		} else {
			// Tabs 1 to 3 and 4 to 6 mirror each other, so each highlighted pair is set together.
			this.fragment.tab1.setSelected(true);
			this.fragment.icon1.setImageResource(2130837611);
			this.fragment.label1.setTextColor(this.fragment.getResources().getColor(2131099656));
			this.fragment.tab2.setSelected(false);
			this.fragment.icon2.setImageResource(2130837610);
			this.fragment.label2.setTextColor(-16777216);
			this.fragment.tab3.setSelected(false);
			this.fragment.icon3.setImageResource(2130837610);
			this.fragment.label3.setTextColor(-16777216);
			this.fragment.tab4.setSelected(true);
			this.fragment.icon4.setImageResource(2130837611);
			this.fragment.label4.setTextColor(this.fragment.getResources().getColor(2131099656));
			this.fragment.tab5.setSelected(false);
			this.fragment.icon5.setImageResource(2130837610);
			this.fragment.label5.setTextColor(-16777216);
			this.fragment.tab6.setSelected(false);
			this.fragment.icon6.setImageResource(2130837610);
			this.fragment.label6.setTextColor(-16777216);
			this.fragment.showTypePopup(this.fragment.tabBar, this.fragment.typeItems,
					this.fragment.tab4);
		}

	}
}
