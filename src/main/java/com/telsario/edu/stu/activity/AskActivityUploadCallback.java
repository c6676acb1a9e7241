/*
 * Receives an upload result on the ask screen, where imageUrl carries the status code. On "1" it
 * submits the question with the activity's summary, content, grade, subject, price and extraId,
 * and chains AskActivityUploadSubmitCallback for the answer. Otherwise it hides the loader and
 * shows data as a toast.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.network.api.QuestionApi;
import com.telsario.edu.stu.network.api.UploadChunkCallback;
import com.telsario.edu.stu.util.CommonUtils;

class AskActivityUploadCallback implements UploadChunkCallback {
    final IAskActivity activity;

    AskActivityUploadCallback(IAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadChunkResult(String imageUrl, String extraId, String data, boolean isFromCache) {
        if (imageUrl.equals("1")) {
            // The loader stays visible here and is dismissed by the chained submit callback.
            QuestionApi.getInstance().submitQuestion(activity.answerType, activity.currentUser.getUserId(), "", "question", activity.questionSummary, activity.questionContent,
                    activity.gradeId, activity.subjectId, "" + activity.price, extraId,
                    new AskActivityUploadSubmitCallback(this), CommonUtils.isNetworkAvailable(activity.mContext));
        }
        else {
            CommonUtils.dismissLoading();
            CommonUtils.showToast(activity.mContext, data);
        }
    }
}
