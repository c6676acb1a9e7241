/*
 * Applies one page of bookmarks to CollectActivity. A failed load shows the animated retry message
 * and drops the footer. A good load replaces or merges gradingRule, records the page, toggles the
 * footer by whether more pages remain, and then swaps the loading view for either an empty icon or
 * the list.
 */
package com.telsario.edu.stu.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.GradingRule;
import com.telsario.edu.stu.network.api.BookmarkListListener;

class CollectListCallback implements BookmarkListListener {

    final CollectActivity activity;

    CollectListCallback(CollectActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onBookmarksLoaded(GradingRule result, boolean cancelled) {
        // A null result, null items, an owner account other than "1", or cancellation all count as
        // failure.
        if(result == null || result.getItems() == null || !"1".equals(result.getOwner().getAccount()) || cancelled) { // error occured
            activity.loadingView.setVisibility(View.VISIBLE); 
            activity.loadingIcon.setImageResource(R.drawable.ic_loading);
            ((AnimationDrawable)activity.loadingIcon.getDrawable()).start();
            activity.loadingText.setText("加载失败，请重新加载！");
            if(activity.listView.getFooterViewsCount() > 0) {
                activity.listView.removeFooterView(activity.footerView);
            }
        } else {
            // The null test lets a later page start the list when no earlier page was kept;
            // otherwise every page after the first merges into the existing object.
            if(result.getWeight() == 1 || activity.gradingRule == null) {
                activity.gradingRule = result;
            } else {
                activity.gradingRule.copyFrom(result);
            }
            activity.page = result.getWeight();
            // Weight is the page number and maxScore the page count: page 2 of 2 removes the
            // footer.
            if(result.getWeight() >= result.getMaxScore()) {
                if(activity.listView.getFooterViewsCount() > 0) {
                    activity.listView.removeFooterView(activity.footerView); 
                }
            } else {
                if(activity.listView.getFooterViewsCount() <= 0) {
                    activity.listView.addFooterView(activity.footerView); 
                }
            }
            activity.adapter.setItems(activity.gradingRule.getItems());
            // Empty View
            if(activity.gradingRule == null || activity.gradingRule.getItems() == null || activity.gradingRule.getItems().size() == 0) {
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.loadingIcon.setImageResource(R.drawable.ic_fav_empty);
                activity.loadingText.setText("");
            } else { // visible items 
                activity.loadingView.setVisibility(View.GONE);
            }
        }
    }
}
