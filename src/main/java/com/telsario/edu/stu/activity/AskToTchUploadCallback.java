/*
 * Receives an upload result on the ask-to-teacher screen, where imageUrl carries the status code.
 * On "1" it submits the question to the teacher item's id with the title, description, grade,
 * subject and price, and chains AskToTchUploadResultCallback for the answer. Otherwise it hides
 * the loader and shows data.
 */
package com.telsario.edu.stu.activity;

import com.telsario.edu.stu.network.api.QuestionApi;
import com.telsario.edu.stu.network.api.UploadChunkCallback;
import com.telsario.edu.stu.util.CommonUtils;

class AskToTchUploadCallback implements UploadChunkCallback{
	final IAskToTchActivity activity;
	
	AskToTchUploadCallback(IAskToTchActivity activity){
		this.activity = activity;
	}
	
    @Override
    public void onUploadChunkResult(String imageUrl, String totalChunks, String data, boolean isFromCache) {
        if (imageUrl.equals("1")) {
            // totalChunks is forwarded as the argument after the price, and the loader stays
            // visible until the result callback runs.
            QuestionApi.getInstance().submitQuestion(activity.answerType, activity.currentUser.getUserId(), activity.tchItem.getId(), "question", activity.questionTitle,
                    activity.questionDesc, activity.gradeId, activity.subjectId, "" + activity.selectedPriceId, totalChunks,
                    new AskToTchUploadResultCallback(this), CommonUtils.isNetworkAvailable(activity.mContext));
        }
        else {
            CommonUtils.dismissLoading();
            CommonUtils.showToast(activity.mContext, data);
        }
    }
}
