/*
 * Applies one page of answered questions to MoreTchAnsweredActivity. It clears the loading and
 * refresh flags, then keeps or merges the page into questionPage and records the page number. It
 * then shows or hides the list footer and redraws the list. A null, item-less or cached page
 * instead clears the list, toasts that it is empty and drops the footer.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.GradingRule;
import com.telsario.edu.stu.network.api.QuestionListCallback;
import com.telsario.edu.stu.util.CommonUtils;

class AnswerPageCallback implements QuestionListCallback {
    final MoreTchAnsweredActivity activity;

    AnswerPageCallback(MoreTchAnsweredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuestionList(GradingRule pageData, boolean cached) {
        activity.questionLoading = false;
        activity.refreshLayout.setRefreshing(false);
        if (pageData != null && pageData.getItems() != null && !cached) {
            // Page 1 replaces questionPage outright, and later pages are merged into the page
            // already held, so a page 1 must have arrived first.
            if (pageData.getWeight() == 1) {
                activity.questionPage = pageData;
            } else {
                activity.questionPage.copyFrom(pageData);
            }
            // currentPage follows the page number. With weight 2 and maxScore 3 the footer is kept
            // or added, and at weight 3 it is removed.
            activity.currentPage = pageData.getWeight();
            //如果到达最后一页，隐藏底部加载栏
            if (pageData.getWeight() >= pageData.getMaxScore()) {
                if (activity.listView.getFooterViewsCount() > 0)
                    activity.listView.removeFooterView(activity.footerView);
            } else {
                if (activity.listView.getFooterViewsCount() <= 0)
                    activity.listView.addFooterView(activity.footerView);
            }
            activity.showQuestions(activity.questionPage.getItems());
        } else {
            activity.showQuestions(null);
            CommonUtils.showToast(activity.mActivity, "解答列表为空");
            if (activity.listView.getFooterViewsCount() > 0)
                activity.listView.removeFooterView(activity.footerView);
        }
    }
}
