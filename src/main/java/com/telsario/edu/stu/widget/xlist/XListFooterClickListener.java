/*
 * Tapping the footer row asks the list to load more; startLoadMore decides whether loading
 * actually starts.
 */
package com.telsario.edu.stu.widget.xlist;

import android.view.View;

class XListFooterClickListener implements View.OnClickListener {
	final XListView listView;

	XListFooterClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
