/*
 * Applies one page of teachers to MoreTchActivity after clearing the loading and refresh flags.
 * Page 1 replaces teacherGroup and later pages merge into it. currentPage follows the page level,
 * and the footer is kept only while more pages remain.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.ChoiceGroup;
import com.telsario.edu.stu.network.api.FindTchPageCallback;

class TchPageCallback implements FindTchPageCallback {
    final MoreTchActivity activity;

    TchPageCallback(MoreTchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFindTchPage(ChoiceGroup pageData, boolean cached) {
        activity.teacherLoading = false;
        activity.refreshLayout.setRefreshing(false);
        // A null, item-less or cached page changes nothing beyond the cleared flags.
        if (pageData != null && pageData.getItems() != null && !cached) {
            if (pageData.getLevel() == 1) {
                activity.teacherGroup = pageData;
            } else {
                activity.teacherGroup.copyFrom(pageData);
            }
            // With level 2 and mode 4 the footer is kept or added, and at level 4 it is removed.
            activity.currentPage = pageData.getLevel();
            //如果到达最后一页，隐藏底部加载栏
            if (pageData.getLevel() >= pageData.getMode()) {
                if (activity.listView.getFooterViewsCount() > 0)
                    activity.listView.removeFooterView(activity.footerView);
            } else {
                if (activity.listView.getFooterViewsCount() <= 0)
                    activity.listView.addFooterView(activity.footerView);
            }
            activity.showTeachers(activity.teacherGroup.getItems());
        }
    }
}
