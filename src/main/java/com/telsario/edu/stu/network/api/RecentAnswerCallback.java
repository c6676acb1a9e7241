package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.ChoiceGroup;

/**
 * One page of the teachers who answered the student lately. A failed request gives null.
 */
public interface RecentAnswerCallback {
	/**
	 * A parse error or a non-success ret_code also gives null, with failed false.
	 */
	public void onRecentAnswers(ChoiceGroup page, boolean failed);
}
