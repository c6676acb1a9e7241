/*
 * Loads the first page of recommended teachers of a given type by GET and parses it with the
 * inherited parseTeachers.
 */
package com.telsario.edu.stu.network.api;

import java.util.HashMap;
import java.util.Map;

import com.telsario.edu.stu.data.ChoiceGroup;
import com.telsario.pay.HttpMethod;

/**
 * 推荐老师
 */
public class TeacherListRequest extends TeacherPageParser {
	private TeacherPageCallback callback = null;

	/**
	 * @param type "1": the teachers online now; "2": the best rated
	 */
	public void loadTeachers(String type, TeacherPageCallback callback, boolean available) {
		Map params = new HashMap();
		params.put("type", type);
		// Page index and size are fixed, so only page 1 with page size 10 is requested.
		params.put("pageindex", "1");
		params.put("pagesize", "10");
		this.callback = callback;
		sendRequest("http://edu-api.example/Student/Teacher/Recommend.aspx", params, HttpMethod.GET, available);
	}

	@Override
	public void onResponse(String response, boolean failed) {
		// This is null unless parsing succeeds with a success code; the callback gets it either
		// way.
		ChoiceGroup page = null;
		if (response != null && !"".equals(response) && !failed) {
			try {
				page = parseTeachers(response);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		callback.onTeacherPageLoaded(page, failed);
	}
}
