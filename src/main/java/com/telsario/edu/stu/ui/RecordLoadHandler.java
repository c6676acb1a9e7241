/*
 * Applies a page of order records to MonthRecordFragment. It clears loading, shows the total text,
 * merges the page into records, updates page and the load-more footer, and hands the accumulated
 * attachments to the adapter.
 */
package com.telsario.edu.stu.ui;

import com.telsario.edu.stu.data.TextQuestion;
import com.telsario.edu.stu.network.api.OrderListCallback;

class RecordLoadHandler implements OrderListCallback {

    final MonthRecordFragment fragment;

    RecordLoadHandler(MonthRecordFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onOrderListLoaded(TextQuestion data, boolean local) {
        // Cleared on every outcome, so loadMore can request again after a failure.
        fragment.loading = false;
        // Only a fresh network response whose owner account equals "1" is used; any other result
        // just removes the footer.
        if (data != null && "1".equals(data.getOwner().getAccount()) && !local) {

            // An empty total string is shown as "0".
            if ("".equals(data.getText())) {
                fragment.totalText.setText("0");
            } else {
                fragment.totalText.setText(data.getText());
            }
            if (data.getAttachments() != null) {
                // getLevel() is the page number in the response: level 1 replaces records, and a
                // later level is merged in with copyFrom.
                if (data.getLevel() == 1) {
                    fragment.records = data;
                } else {
                    fragment.records.copyFrom(data);
                }
                // Example: level 2 with getMode() 4 keeps the footer, and level 4 of 4 removes it;
                // the count checks stop the footer from being added twice.
                fragment.page = data.getLevel();
                // add or remove "load more"
                if (data.getLevel() >= data.getMode()) {
                    if (fragment.listView.getFooterViewsCount() > 0) {
                        fragment.listView.removeFooterView(fragment.footerView);
                    }
                } else if (fragment.listView.getFooterViewsCount() <= 0) {
                    fragment.listView.addFooterView(fragment.footerView);
                }
                fragment.adapter.setItems(fragment.records.getAttachments());
            }
        } else {
            if (fragment.listView.getFooterViewsCount() > 0) {
                fragment.listView.removeFooterView(fragment.footerView);
            }
        }
    }

}
