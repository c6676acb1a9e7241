/*
 * Opens the play screen for the loaded question and answer. It passes the activity's share and
 * pending flags, the answer's author and cover, the question's stem, and one string that packs all
 * option pictures. It needs QuestionDetailCallback to have stored subQuestion first; before that
 * it only shows an error toast.
 */
package com.telsario.edu.stu.activity;

import android.util.Log;
import android.view.View;

import com.telsario.edu.stu.data.QuesAskImage;
import com.telsario.edu.stu.util.CommonUtils;

class PlayClickListener implements View.OnClickListener {
    final SubQuestionAndDetail activity;

    PlayClickListener(SubQuestionAndDetail subQuestionAndDetail) {
        this.activity = subQuestionAndDetail;
    }

    @Override
    public void onClick(View v) {
        // uploadingPhoto is set before launching. While it stays true, later taps fall through to
        // the error toast rather than launching again.
        if (this.activity.subQuestion != null && this.activity.subQuestion.getAnswer() != null && !this.activity.uploadingPhoto) {
            SubQuestionAndDetail subQuestionAndDetail = this.activity;
            subQuestionAndDetail.uploadingPhoto = true;
            Log.e("TRACE", this.activity.subQuestion.getAnswer().getAuthor() + "   |||   " + this.activity.subQuestion.getAnswer().getCover());
            String picUrls = "";
            // Each option becomes "desc=url", and options are joined by "|". Options (a, u1) and
            // (b, u2) give "a=u1|b=u2", and no options give an empty string.
            for (int i = 0; i < this.activity.subQuestion.getQuestion().getOptions().size(); i++) {
                if (i == 0) {
                    picUrls = ((QuesAskImage) this.activity.subQuestion.getQuestion().getOptions().get(0)).getDesc() + "=" + ((QuesAskImage) this.activity.subQuestion.getQuestion().getOptions().get(0)).getUrl();
                } else {
                    picUrls = picUrls + "|" + ((QuesAskImage) this.activity.subQuestion.getQuestion().getOptions().get(i)).getDesc() + "=" + ((QuesAskImage) this.activity.subQuestion.getQuestion().getOptions().get(i)).getUrl();
                }
            }
            PlayActivity.LauncherActivity(this.activity, this.activity.shareReady, this.activity.questionId, this.activity.pending, this.activity.subQuestion.getAnswer().getAuthor(), this.activity.subQuestion.getAnswer().getCover(), picUrls, this.activity.subQuestion.getQuestion().getStem());
            return;
        }
        CommonUtils.showToast(this.activity.mContext, "数据加载出错，请返回重新获取！");
    }
}
