/*
 * Takes each date-filtered question page for CalendarFragment, updates the count, page state and
 * footer, and hands the rows to the adapter.
 */
package com.telsario.edu.stu.ui;

import com.telsario.edu.stu.data.GradingRule;
import com.telsario.edu.stu.network.api.QuestionListCallback;

class PageLoadCallback implements QuestionListCallback {

	final CalendarFragment fragment;

	PageLoadCallback(CalendarFragment activityfragment) {
		fragment = activityfragment;
	}

	@Override
	public void onQuestionList(GradingRule list, boolean error) {
		// loading is cleared before any check, so an error reply does not block later requests.
		fragment.loading = false;
		if (list == null || list.getItems() == null || error) {
			if (fragment.listView.getFooterViewsCount() > 0) {
				fragment.listView.removeFooterView(fragment.footerView);
			}

			return;
		}
		
		// An empty getMinScore() shows a count of 0; otherwise getLimit() is shown.
		if("".equals(list.getMinScore())) {
			fragment.countText.setText("0");
		} else {
			fragment.countText.setText(String.valueOf(list.getLimit()));
		}
		

		// Page 1 replaces pageData. Later pages are passed to copyFrom on the existing pageData,
		// which must already be set by an earlier page 1.
		if (list.getWeight() == 1) {
			fragment.pageData = list;
		} else {
			fragment.pageData.copyFrom(list);
		}

		fragment.page = list.getWeight();

		// Example: weight 2 with getMaxScore() 2 is the last page, so the footer is removed.
		// Weight 1 with max 3 keeps or re-adds it.
		if (list.getWeight() >= list.getMaxScore()) {
			if (fragment.listView.getFooterViewsCount() > 0) {
				fragment.listView.removeFooterView(fragment.footerView);
			}
		} else {
			if (fragment.listView.getFooterViewsCount() <= 0) {
				fragment.listView.addFooterView(fragment.footerView);
			}
		}

		fragment.listAdapter.setItems(fragment.pageData.getItems());
	}
}
