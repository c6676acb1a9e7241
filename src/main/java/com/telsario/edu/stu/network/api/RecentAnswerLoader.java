/*
 * Loads one page of the teachers who lately answered a user with a GET carrying user name, page
 * index and size, and parses it with the inherited parseTeachers.
 */
package com.telsario.edu.stu.network.api;

import java.util.HashMap;
import java.util.Map;

import com.telsario.edu.stu.data.ChoiceGroup;
import com.telsario.pay.HttpMethod;

/**
 * 最近为我解答的老师
 */
public class RecentAnswerLoader extends TeacherPageParser {
	private RecentAnswerCallback callback = null;

	public void loadRecentAnswers(String userName, String pageIndex, String pageSize,
			RecentAnswerCallback callback, boolean available) {
		Map params = new HashMap();
		params.put("un", userName);
		params.put("pageindex", pageIndex);
		params.put("pagesize", pageSize);
		this.callback = callback;
		sendRequest("http://edu-api.example/Student/Teacher/RecentList.aspx", params, HttpMethod.GET, available);
	}

	@Override
	public void onResponse(String response, boolean failed) {
		// This stays null on an empty or failed reply, on a parse error, or when parseTeachers
		// finds no success code; the callback is still called once with it.
		ChoiceGroup page = null;
		if (response != null && !"".equals(response) && !failed) {
			try {
				page = parseTeachers(response);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		callback.onRecentAnswers(page, failed);
	}
}
