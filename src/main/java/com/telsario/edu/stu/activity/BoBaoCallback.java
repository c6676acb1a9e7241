/*
 * Runs when a page of news arrives. It clears the loading state, merges the page into the
 * adapter's data, shows or hides the footer that leads to more pages, and shows an empty notice
 * when no entries remain.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

import com.telsario.edu.stu.data.BoBaoItem;
import com.telsario.edu.stu.data.PageInfo;
import com.telsario.edu.stu.net.api.BoBaoListListener;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Applies a page of news: page 1 replaces the entries, later pages are added after them, keyed by
 * id so an entry that moved to the next page shows once.
 */
class BoBaoCallback implements BoBaoListListener {
	final BoBaoListActivity activity;

	BoBaoCallback(BoBaoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBoBaoList(PageInfo page, boolean failed) {
		// This is reset before the failure check, so a failed request also ends the loading state.
		activity.loading = false;
		activity.refreshLayout.setRefreshing(false);
		activity.loadingView.setVisibility(View.GONE);
		if (page == null || failed) {
			CommonUtils.showToast(activity.mActivity, "加载失败，请下拉重试");
			return;
		}
		activity.pageInfo = page;
		activity.currentPage = page.getCurrentPage();
		Map data = new LinkedHashMap();
		// Page 1 starts from an empty map. On page 2 the current entries come first; an entry of
		// page 2 whose id is already present overwrites it and keeps its old position in the
		// LinkedHashMap.
		if (page.getCurrentPage() > 1) {
			data.putAll(activity.adapter.getData());
		}
		for (Object row : page.getItems()) {
			data.put(((BoBaoItem) row).getId(), row);
		}
		// At page 3 of 3 the footer is removed. At page 2 of 3 it is added, and the count check
		// keeps it from being added twice.
		if (page.getCurrentPage() >= page.getTotalPages()) {
			if (activity.listView.getFooterViewsCount() > 0) {
				activity.listView.removeFooterView(activity.footerView);
			}
		} else if (activity.listView.getFooterViewsCount() <= 0) {
			activity.listView.addFooterView(activity.footerView);
		}
		activity.updateData(data);
		if (data.size() == 0) {
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.loadingImage.setImageDrawable(null);
			activity.loadingText.setText("暂无播报");
		}
	}
}
