package com.telsario.edu.stu.ui;

import android.view.View;

import com.telsario.edu.stu.data.ItemRecord;

import java.util.ArrayList;
import java.util.List;

class SortTabListener implements View.OnClickListener {
	final FindTchFragment fragment;

	SortTabListener(FindTchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Sort choices are rebuilt on every tap, and labels and names must stay the same length.
		List items = new ArrayList();
		String[] labels = new String[] { "\u7b54\u9898\u6700\u591a", "\u4eba\u6c14\u6700\u9ad8",
				"\u53e3\u7891\u6700\u597d" };
		String[] names = new String[] { "answer", "hits", "comment" };

		for (int i = 0; i < labels.length; ++i) {
			ItemRecord item = new ItemRecord();
			item.setLabel(labels[i]);
			item.setName(names[i]);
			items.add(item);
		}

		// Tab 3 and its mirror, tab 6, are highlighted while all other tabs are cleared.
		this.fragment.tab1.setSelected(false);
		this.fragment.icon1.setImageResource(2130837610);
		this.fragment.label1.setTextColor(-16777216);
		this.fragment.tab2.setSelected(false);
		this.fragment.icon2.setImageResource(2130837610);
		this.fragment.label2.setTextColor(-16777216);
		this.fragment.tab3.setSelected(true);
		this.fragment.icon3.setImageResource(2130837611);
		this.fragment.label3.setTextColor(this.fragment.getResources().getColor(2131099656));
		this.fragment.tab4.setSelected(false);
		this.fragment.icon4.setImageResource(2130837610);
		this.fragment.label4.setTextColor(-16777216);
		this.fragment.tab5.setSelected(false);
		this.fragment.icon5.setImageResource(2130837610);
		this.fragment.label5.setTextColor(-16777216);
		this.fragment.tab6.setSelected(true);
		this.fragment.icon6.setImageResource(2130837611);
		this.fragment.label6.setTextColor(this.fragment.getResources().getColor(2131099656));
		this.fragment.showSortPopup(this.fragment.tabBar, items, this.fragment.tab6);
	}
}
