/*
 * Applies one page of comments to CommentActivity in the same way as the bookmark list. Failures
 * show the animated retry message and drop the footer. Success replaces or merges pageProgress,
 * stores the page, sets the footer by whether pages remain, and then chooses between the empty
 * icon and the list.
 */
package com.telsario.edu.stu.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.PageProgress;
import com.telsario.edu.stu.network.api.CommentCallback2;

class CommentListCallback2 implements CommentCallback2 {

    final CommentActivity activity;

    CommentListCallback2(CommentActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onCommentsLoaded(PageProgress result, boolean cancelled) {
        if(result == null || result.getItems() == null || !"1".equals(result.getOrg().getAccount()) || cancelled) { // error occured
            activity.loadingView.setVisibility(View.VISIBLE); 
            activity.imgIcon.setImageResource(R.drawable.ic_loading);
            ((AnimationDrawable)activity.imgIcon.getDrawable()).start();
            activity.tvText.setText("加载失败，请重新加载！");
            if(activity.listView.getFooterViewsCount() > 0) {
                activity.listView.removeFooterView(activity.footerView);
            }
        } else {
            // pageSize carries the current page number here: page 1 replaces pageProgress, and any
            // later page needs pageProgress already set by an earlier page 1.
            if(result.getPageSize() == 1) {
                activity.pageProgress = result;
            } else {
                activity.pageProgress.copyFrom(result);
            }
            activity.page = result.getPageSize();
            // total is the page count: page 3 of 5 keeps the footer, adding it if it is absent,
            // while page 5 of 5 removes it.
            if(result.getPageSize() >= result.getTotal()) {
                if(activity.listView.getFooterViewsCount() > 0) {
                    activity.listView.removeFooterView(activity.footerView); 
                }
            } else {
                if(activity.listView.getFooterViewsCount() <= 0) {
                    activity.listView.addFooterView(activity.footerView); 
                }
            }
            activity.adapter.setItems(activity.pageProgress.getItems());
            // Empty View
            if(activity.pageProgress == null || activity.pageProgress.getItems() == null || activity.pageProgress.getItems().size() == 0) {
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.imgIcon.setImageResource(R.drawable.ic_cmt_empty);
                activity.tvText.setText("");
            } else { // visible items
                activity.loadingView.setVisibility(View.GONE);
            }
        }
    }
}
