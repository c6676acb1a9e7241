package com.telsario.edu.stu.activity;

import android.widget.AbsListView;

import com.telsario.edu.stu.util.CommonUtils;

/**
 * Loads the next page of cities once scrolling stops with the last row visible.
 */
class CityScrollListener implements AbsListView.OnScrollListener {
	final ChangeCityActivity activity;

	CityScrollListener(ChangeCityActivity changeCityActivity) {
		this.activity = changeCityActivity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// This fires only once scrolling has stopped with the last row, the footer, in view.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			// When no page is left, the footer goes and the end of the list is shown.
			if (!this.activity.loadNextPage()) {
				// The count check keeps a second end-of-list scroll from removing the footer
				// again.
				if (this.activity.cityList.getFooterViewsCount() > 0) {
					this.activity.cityList.removeFooterView(this.activity.footerView);
				}
				// The toast repeats on every later scroll to the bottom.
				CommonUtils.showToast(this.activity.mActivity, "已加载到列表底部");
			}
		}
	}
}
