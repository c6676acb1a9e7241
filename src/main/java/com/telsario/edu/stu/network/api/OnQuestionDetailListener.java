/*
 * Callback receiving the parsed QuestionAnswer, or null when nothing was parsed.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.QuestionAnswer;

public interface OnQuestionDetailListener {

    void onQuestionDetailResult(QuestionAnswer result, boolean cancelled);
}
