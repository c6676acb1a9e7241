/*
 * Applies one page of the school list to SchoolActivity. The first page replaces pageInfo, later
 * pages are merged into it with copyFrom, and the footer row is kept only while more pages remain.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.ItemGroup;

class SchoolListCallback implements com.telsario.edu.stu.network.api.SchoolListCallback {
    final SchoolActivity activity;

    SchoolListCallback(SchoolActivity schoolActivity) {
        this.activity = schoolActivity;
    }

    @Override
    public void onSchoolListLoaded(ItemGroup data, boolean hasError) {
        // Cleared before any check, so a failed load does not block the next page request.
        this.activity.loading = false;
        // Data counts only when the owner's account is "1", there is no error, and items exist.
        if (!"1".equals(data.getOwner().getAccount()) || hasError || data.getItems() == null) {
            return;
        }
        if (data.getLevel() == 1) {
            this.activity.pageInfo = data;
        } else {
            this.activity.pageInfo.copyFrom(data);
        }
        this.activity.page = data.getLevel();
        // Once level reaches mode the footer goes: level 2 with mode 3 keeps it, and level 3 with
        // mode 3 removes it.
        if (data.getLevel() >= data.getMode()) {
            if (this.activity.listView.getFooterViewsCount() > 0) {
                this.activity.listView.removeFooterView(this.activity.footerView);
            }
        } else if (this.activity.listView.getFooterViewsCount() <= 0) {
            this.activity.listView.addFooterView(this.activity.footerView);
        }
        this.activity.adapter.setItems(this.activity.pageInfo.getItems());
    }
}
