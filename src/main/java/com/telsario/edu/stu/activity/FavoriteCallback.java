/*
 * Handles the reply to a favourite request. On success it marks the question's answer flag "yes"
 * and selects the like button; otherwise it shows the server's message as a toast.
 */
package com.telsario.edu.stu.activity;


import com.telsario.edu.stu.network.api.ApiResponseHandler;
import com.telsario.edu.stu.util.CommonUtils;

class FavoriteCallback implements ApiResponseHandler {
    final SubQuestionAndDetail activity;

    FavoriteCallback(SubQuestionAndDetail subQuestionAndDetail) {
        this.activity = subQuestionAndDetail;
    }

    @Override
    public void handleResponse(String code, String message, boolean hasError) {
        CommonUtils.dismissLoading();
        // Success needs both code "1" and no error flag. The loading indicator is dismissed before
        // either path.
        if ("1".equals(code) && !hasError) {
            CommonUtils.showToast(this.activity.mActivity, "收藏成功");
            this.activity.subQuestion.getQuestion().setAnswerFlag("yes");
            this.activity.likeButton.setSelected(true);
            return;
        }
        CommonUtils.showToast(this.activity.mActivity, message);
    }
}
