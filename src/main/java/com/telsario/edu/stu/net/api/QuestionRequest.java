package com.telsario.edu.stu.net.api;

import java.util.HashMap;
import java.util.Map;

import com.telsario.edu.stu.network.api.QuestionListCallback;
import com.telsario.edu.stu.network.api.QuestionListLoader;

/**
 * The two lists of the reminder screen: the user's questions answered since the user last opened
 * them, and the questions with follow-up messages not read yet.
 */
public class QuestionRequest extends QuestionListLoader {

	public void requestReminds(String userId, String pageIndex, String pageSize,
			QuestionListCallback callback, boolean available) {
		Map params = new HashMap();
		params.put("userid", userId);
		params.put("pageindex", pageIndex);
		params.put("pagesize", pageSize);
		// Reminds use their own address through loadList; messages go through loadQuestionList.
		loadList("http://edu-api.example/Student/Question/RemindList.aspx", params, callback, available);
	}

	public void requestMessages(String userId, String userClass, String pageIndex,
			String pageSize, QuestionListCallback callback, boolean available) {
		// userClass is sent only with the message list.
		loadQuestionList(userId, userClass, pageIndex, pageSize, callback, available);
	}
}
