/*
 * Handles the result of a feedback submission. On success it shows a toast, clears the input and
 * closes the screen. Otherwise it shows a failure toast and leaves the input as it was, so the
 * user can try again.
 */
package com.telsario.edu.stu.activity;


import com.telsario.edu.stu.network.api.FeedbackListener;
import com.telsario.edu.stu.util.CommonUtils;

class FeedbackSubmitCallback implements FeedbackListener
{

    /**
     * Holds the screen so the callback can update its views and close it.
     */
    FeedbackSubmitCallback(FeedbackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSubmitResult(String code, String message, boolean failed)
    {
        // Success needs both the code "1" and a false failure flag. A null code counts as failure,
        // because the constant is on the left.
        if("1".equals(code) && !failed)
        {
            CommonUtils.showToast(activity.mActivity, "\u610F\u89C1\u53CD\u9988\u63D0\u4EA4\u6210\u529F\uFF0C\u611F\u8C22\u60A8\u7684\u652F\u6301\uFF01");
            activity.contentInput.setText("");
            activity.finish();
        } else
        {
            CommonUtils.showToast(activity.mActivity, "\u610F\u89C1\u53CD\u9988\u63D0\u4EA4\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5\uFF01");
        }
    }

    final FeedbackActivity activity;
}
