/*
 * Fills AllAskFragment's tags from a loaded notice list and refreshes the bar text.
 */
package com.telsario.edu.stu.ui;

import java.util.List;

import com.telsario.edu.stu.data.Location;
import com.telsario.edu.stu.network.api.NoticeListListener;

/**
 * Puts the short summary of every notice into the scrolling notice bar.
 */
class ItemListHandler implements NoticeListListener {

	final AllAskFragment fragment;

	ItemListHandler(AllAskFragment parent) {
		this.fragment = parent;
	}

	@Override
	public void onNoticesLoaded(List notices, boolean failed) {
		// A failed load or a detached fragment leaves the old tags in place.
		if (notices == null || failed || fragment.getActivity() == null) {
			return;
		}
		fragment.tags.clear();
		for (Object notice : notices) {
			String summary = ((Location) notice).getDistrict();
			// Null and empty summaries are skipped, so tags may end up empty.
			if (summary != null && !"".equals(summary)) {
				fragment.tags.add(summary);
			}
		}
		fragment.updateTagText();
	}
}
