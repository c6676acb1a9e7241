package com.telsario.edu.stu.network.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The questions one teacher answered, latest first, in the question list's form.
 */
public class TeacherAnswerLoader extends QuestionListLoader {

	/**
	 * @param teacherId the teacher's id
	 */
	public void loadAnswered(String teacherId, String pageIndex, String pageSize,
			QuestionListCallback callback, boolean available) {
		Map params = new HashMap();
		// The teacher id goes out as tunid; the reply parses like any other question list.
		params.put("tunid", teacherId);
		params.put("pageindex", pageIndex);
		params.put("pagesize", pageSize);
		loadList("http://edu-api.example/Student/Teacher/AnswerList.aspx", params, callback, available);
	}
}
