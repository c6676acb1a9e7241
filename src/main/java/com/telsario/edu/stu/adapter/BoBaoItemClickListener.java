/*
 * Keeps one row's entry, so a tap on that row calls the adapter's open for exactly that entry.
 */
package com.telsario.edu.stu.adapter;

import android.view.View;

import com.telsario.edu.stu.data.BoBaoItem;

/**
 * Opens the tapped news entry's page.
 */
class BoBaoItemClickListener implements View.OnClickListener {
	final BoBaoListAdapter adapter;
	final BoBaoItem item;

	BoBaoItemClickListener(BoBaoListAdapter adapter, BoBaoItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		this.adapter.open(this.item);
	}
}
