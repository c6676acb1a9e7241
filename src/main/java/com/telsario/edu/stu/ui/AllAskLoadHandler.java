/*
 * Handles the result of a question-list request for AllAskFragment. It ends the loading dialog and
 * the pull-to-refresh state, then either merges the returned page into fragment.pageData or falls
 * back to a failure view. After a merge it shows or hides the load-more footer by comparing the
 * returned page number with the page total. It then switches the empty view between an empty
 * picture and hidden.
 */
package com.telsario.edu.stu.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.GradingRule;
import com.telsario.edu.stu.network.api.QuestionListCallback;
import com.telsario.edu.stu.util.CommonUtils;

class AllAskLoadHandler implements QuestionListCallback {

    final AllAskFragment fragment;

    AllAskLoadHandler(AllAskFragment allAskFragment) {
        this.fragment = allAskFragment;
    }

    @Override
    public void onQuestionList(GradingRule data, boolean local) {
        CommonUtils.dismissLoading();
        // Cleared before any check, so a rejected result does not leave a request marked as
        // pending.
        fragment.loading = false;
        fragment.refreshLayout.setRefreshing(false);
        // Only a fresh network result (local false) with an item list and an owner account equal
        // to "1" is used; anything else goes to the failure branch.
        if (data != null && data.getItems() != null && "1".equals(data.getOwner().getAccount()) && !local) {
            // getWeight() is the page number in the response: page 1 replaces pageData, and a
            // later page is merged into it with copyFrom.
            if (data.getWeight() == 1) {
                fragment.pageData = data;
            } else {
                fragment.pageData.copyFrom(data);
            }
            // The page comes from the response, not from the request. Example: weight 3 with
            // getMaxScore() 3 is the last page, so the footer is removed; weight 2 of 3 adds the
            // footer back if it is missing. The count checks keep the footer from being added
            // twice or removed when absent.
            fragment.page = data.getWeight();
            // add or remove "load more"
            if (data.getWeight() >= data.getMaxScore()) {
                if (fragment.listView.getFooterViewsCount() > 0) {
                    fragment.listView.removeFooterView(fragment.footerView);
                }
            } else if (fragment.listView.getFooterViewsCount() <= 0) {
                fragment.listView.addFooterView(fragment.footerView);
            }

            fragment.setData(fragment.pageData.getItems());
            // Checked after setData so the empty state reflects the merged list; an empty list
            // also drops the footer.
            if (fragment.adapter.getCount() == 0) {
                if (fragment.listView.getFooterViewsCount() > 0) {
                    fragment.listView.removeFooterView(fragment.footerView);
                }
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.loadingImage.setImageResource(R.drawable.load_empty);
                fragment.loadingText.setText("");
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
        } else {
            // The rejected-result view shows load_anim with a reload-failed message; the cast
            // requires load_anim to be an animation drawable.
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.loadingImage.setImageResource(R.drawable.load_anim);
            ((AnimationDrawable) fragment.loadingImage.getDrawable()).start();
            fragment.loadingText.setText("加载失败，请重新加载！");
        }
    }

}
