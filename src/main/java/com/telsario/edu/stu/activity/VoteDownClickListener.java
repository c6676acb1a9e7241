package com.telsario.edu.stu.activity;

import android.view.View;

import com.telsario.edu.stu.data.CourseInfo;

/**
 * The answer's third picture: opens the answer's pictures in the viewer at it (index 2).
 */
class VoteDownClickListener implements View.OnClickListener {
    final SubQuestionAndDetail activity;
    final CourseInfo question;

    VoteDownClickListener(SubQuestionAndDetail subQuestionAndDetail, CourseInfo courseInfo) {
        this.activity = subQuestionAndDetail;
        this.question = courseInfo;
    }

    @Override
    public void onClick(View v) {
        this.activity.vote(this.question.getQuestions(), 2);
    }
}
