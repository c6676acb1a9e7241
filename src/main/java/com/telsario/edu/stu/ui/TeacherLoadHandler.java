/*
 * Applies a page of recent-answer results to TeacherListFragment. It clears the pending flag and
 * the refresh spinner, then replaces or merges teacherData. It sets page and the load-more footer
 * from the response and shows the accumulated items.
 */
package com.telsario.edu.stu.ui;

import com.telsario.edu.stu.data.ChoiceGroup;
import com.telsario.edu.stu.network.api.RecentAnswerCallback;

class TeacherLoadHandler implements RecentAnswerCallback {

    final TeacherListFragment fragment;

    TeacherLoadHandler(TeacherListFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onRecentAnswers(ChoiceGroup items, boolean local) {
        // Cleared on every outcome, since loadPage refuses new requests while it is set, even for
        // cached or missing results.
        fragment.loading = false;
        fragment.refreshLayout.setRefreshing(false);
        if (items != null && items.getItems() != null && !local) {
            // getLevel() is the page number in the response: level 1, as after a pull refresh,
            // replaces teacherData, and later levels are merged in with copyFrom. When the level
            // reaches getMode(), for example level 3 of 3, the footer is removed.
            if (items.getLevel() == 1) {
                fragment.teacherData = items;
            } else {
                fragment.teacherData.copyFrom(items);
            }
            fragment.page = items.getLevel();
            // add or remove "load more"
            if (items.getLevel() >= items.getMode()) {
                if (fragment.listView.getFooterViewsCount() > 0) {
                    fragment.listView.removeFooterView(fragment.footerView);
                }
            } else if (fragment.listView.getFooterViewsCount() <= 0) {
                fragment.listView.addFooterView(fragment.footerView);
            }
            fragment.showItems(fragment.teacherData.getItems());
        }
    }

}
