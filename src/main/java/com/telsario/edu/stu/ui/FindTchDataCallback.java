/*
 * Applies a loaded page of teacher search results to the fragment: it clears the loading flag and
 * the refresh spinner, stores or merges the page, toggles the load-more footer, and pushes the
 * items into the list. Results that arrive while the activity is finishing are ignored.
 */
package com.telsario.edu.stu.ui;

import android.util.Log;

import com.telsario.edu.stu.data.ChoiceGroup;
import com.telsario.edu.stu.network.api.FindTchPageCallback;
import android.view.View;

class FindTchDataCallback implements FindTchPageCallback {
	final FindTchFragment fragment;

	FindTchDataCallback(FindTchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFindTchPage(ChoiceGroup page, boolean failed) {
		if (!this.fragment.activity.isFinishing()) {
			Log.v("FindTchFragment", "requestFindTchData");
			this.fragment.findTchLoading = false;
			this.fragment.refreshLayout.setRefreshing(false);
			if (page != null && page.getItems() != null && !failed) {
				// Level works as the page number: page 1 replaces the stored page, and later pages
				// merge into it through copyFrom, which needs findTchPage already set.
				if (page.getLevel() == 1) {
					this.fragment.findTchPage = page;
				} else {
					this.fragment.findTchPage.copyFrom(page);
				}

				this.fragment.pageIndex = page.getLevel();
				// Mode works as the page count. At the last page the footer is removed; otherwise
				// it is added once if absent. For example, level 2 with mode 3 keeps the footer.
				if (page.getLevel() >= page.getMode()) {
					if (this.fragment.listView.getFooterViewsCount() > 0) {
						this.fragment.listView.removeFooterView(this.fragment.footerView);
					}
				} else if (this.fragment.listView.getFooterViewsCount() <= 0) {
					this.fragment.listView.addFooterView(this.fragment.footerView);
				}

				this.fragment.setTeachers(this.fragment.findTchPage.getItems());
				this.fragment.loadingView.setVisibility(View.GONE);
			}
		}

	}
}
