package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.GradingRule;

/**
 * Receives one page of questions: the owner holds ret_code and ret_message, weight is the page
 * number, maxScore the page count and items the QuestionInfo rows. A failed request gives null.
 */
public interface QuestionListCallback {
	/**
	 * A parse error also gives null, with failed false.
	 */
	public void onQuestionList(GradingRule questionList, boolean failed);
}
