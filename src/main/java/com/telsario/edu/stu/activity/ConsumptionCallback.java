/*
 * Fills ConsumptionActivity's bill list with one page of question records and writes this month's
 * question count and spend into tvDate. On failure or cancellation it only removes the footer.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.data.GradingRule;
import com.telsario.edu.stu.network.api.QuestionListCallback;

class ConsumptionCallback implements QuestionListCallback {

    final ConsumptionActivity activity;

    ConsumptionCallback(ConsumptionActivity consumptionActivity) {
        activity = consumptionActivity;
    }

    @Override
    public void onQuestionList(GradingRule result, boolean cancelled) {
        // Reset first so that every response, good or failed, ends the in-progress state.
        activity.loading = false;
        if(result != null && result.getItems() != null && !cancelled) {
            // An empty minScore is shown as zero questions and zero spend; otherwise a minScore of
            // 5 and a limit of 20 read as 5 questions and 20 spent.
            if("".equals(result.getMinScore()))
                activity.tvDate.setText("本月共提问" + "0次 ，共消费" + "0" + "魔豆");
            else {
                activity.tvDate.setText("本月共提问" + result.getMinScore() + "次，共消费" + result.getLimit() + "魔豆");
            }
            // Weight holds the page number here: page 1 replaces gradingRule, and later pages merge
            // into it.
            if(result.getWeight() == 1) {
                activity.gradingRule = result;
            } else {
                activity.gradingRule.copyFrom(result);
            }
            activity.page = result.getWeight();
            // maxScore is the page count here: reaching it removes the footer, and otherwise the
            // footer is added once.
            if(result.getWeight() >= result.getMaxScore()) {
                if(activity.billList.getFooterViewsCount() > 0) {
                    activity.billList.removeFooterView(activity.footerView); 
                }
            } else {
                if(activity.billList.getFooterViewsCount() <= 0) {
                    activity.billList.addFooterView(activity.footerView); 
                }
            }
            activity.billAdapter.setItems(activity.gradingRule.getItems());
        } else {
            if(activity.billList.getFooterViewsCount() > 0) {
                activity.billList.removeFooterView(activity.footerView);
            }
        }
    }
}
