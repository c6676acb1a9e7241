/*
 * Applies a loaded question and its answer to the detail screen. It stores the result on the
 * activity and binds the question and answer views. It then decides whether the signed-in user
 * owns the question by comparing the question's type with the login name, and sets shareReady, the
 * like icon, the title and the overlay from that. Only when an answer exists does it also load
 * answers and request the comment list for orderId, whose result goes to CommentListCallback.
 */
package com.telsario.edu.stu.activity;

import android.view.View;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.QuestionAnswer;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.CommentLoader;
import com.telsario.edu.stu.network.api.OnQuestionDetailListener;
import com.telsario.edu.stu.util.CommonUtils;

class QuestionDetailCallback implements OnQuestionDetailListener {
    final SubQuestionAndDetail activity;
    final String orderId;

    QuestionDetailCallback(SubQuestionAndDetail subQuestionAndDetail, String str) {
        this.activity = subQuestionAndDetail;
        this.orderId = str;
    }

    @Override
    public void onQuestionDetailResult(QuestionAnswer subQuestion, boolean hasError) {
        // Dismissed first, so the loading indicator closes even when the result is ignored.
        CommonUtils.dismissLoading();
        // A finishing activity, a missing result or question, or an error leaves the screen
        // untouched.
        if (!this.activity.isFinishing() && subQuestion != null && subQuestion.getQuestion() != null && !hasError) {
            this.activity.subQuestion = subQuestion;
            UserAccount tempUser = BaseApplication.getUserAccount();
            this.activity.bindQuestionDetail(this.activity.subQuestion.getQuestion());
            // bindAnswer is called even when the answer is null; the branch below handles the
            // no-answer layout.
            this.activity.bindAnswer(this.activity.subQuestion.getAnswer());
            if (subQuestion.getAnswer() != null) {
                this.activity.loadAnswers();
                if (subQuestion.getQuestion().getType().equals(tempUser.getLoginName())) {
                    // shareReady must be set before the comment request below, because
                    // CommentListCallback reads it to decide the share button.
                    this.activity.shareReady = true;
                    this.activity.likeButton.setImageResource(R.drawable.video_like_active);
                    // The title is "我的" plus "问题" when correctAnswer is "1", else "作业"; for
                    // example, correctAnswer "0" gives "我的作业".
                    this.activity.titleButton.setText("我的" + ("1".equals(subQuestion.getQuestion().getCorrectAnswer()) ? "问题" : "作业"));
                    this.activity.findViewById(R.id.video_overlay).setVisibility(View.VISIBLE);
                    this.activity.showFirstTimeHint();
                } else {
                    this.activity.shareReady = false;
                    this.activity.likeButton.setImageResource(R.drawable.video_like);
                    // For other users the title starts with the question's subject instead of
                    // "我的".
                    this.activity.titleButton.setText(subQuestion.getQuestion().getSubject() + "的" + ("1".equals(subQuestion.getQuestion().getCorrectAnswer()) ? "问题" : "作业"));
                    this.activity.findViewById(R.id.video_overlay).setVisibility(View.GONE);
                }
                // The network-availability flag is read at request time and passed to the loader.
                new CommentLoader().loadComments(this.orderId, new CommentListCallback(this), CommonUtils.isNetworkAvailable(this.activity.mActivity));
                return;
            }
            // Without an answer no comments are loaded and the overlay is always hidden; only the
            // share button and title are set here.
            this.activity.findViewById(R.id.video_overlay).setVisibility(View.GONE);
            if (subQuestion.getQuestion().getType().equals(tempUser.getLoginName())) {
                this.activity.shareReady = true;
                this.activity.likeButton.setImageResource(R.drawable.video_like_active);
                // The owner sees the share button visible but disabled.
                this.activity.shareButton.setImageResource(R.drawable.video_actbtn_copystudy_disabled);
                this.activity.shareButton.setEnabled(false);
                this.activity.shareButton.setVisibility(View.VISIBLE);
                this.activity.titleButton.setText("我的" + ("1".equals(subQuestion.getQuestion().getCorrectAnswer()) ? "问题" : "作业"));
                return;
            }
            this.activity.shareReady = false;
            this.activity.likeButton.setImageResource(R.drawable.video_like);
            this.activity.shareButton.setImageResource(R.drawable.video_actbtn_copystudy_checked);
            // Non-owners get the share button disabled and hidden.
            this.activity.shareButton.setEnabled(false);
            this.activity.shareButton.setVisibility(View.GONE);
            this.activity.titleButton.setText(subQuestion.getQuestion().getSubject() + "的" + ("1".equals(subQuestion.getQuestion().getCorrectAnswer()) ? "问题" : "作业"));
        }
    }
}
