package com.telsario.edu.stu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.edu.stu.data.ItemRecord;

import java.util.List;

class SortFilterListener implements AdapterView.OnItemClickListener {
	final FindTchFragment fragment;
	final List items;

	SortFilterListener(FindTchFragment fragment, List items) {
		super();
		this.items = items;
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Picks a sort key, keeps grade and subject, and reloads teachers from page 1.
		if (this.items != null && this.items.size() > 0) {
			fragment.sortId = ((ItemRecord) this.items.get(position)).getName();
			this.fragment.label3.setText(((ItemRecord) this.items.get(position)).getLabel());
			this.fragment.label6.setText(((ItemRecord) this.items.get(position)).getLabel());
			this.fragment.pageIndex = 1;
			this.fragment.loadTeachers(this.fragment.cityName,
					this.fragment.gradeId,
					this.fragment.subjectId,
					this.fragment.sortId,
					this.fragment.pageIndex);
			this.fragment.resetList();
		}

	}
}
