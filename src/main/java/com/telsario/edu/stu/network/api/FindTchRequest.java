package com.telsario.edu.stu.network.api;

import java.util.HashMap;
import java.util.Map;

import com.telsario.edu.stu.data.ChoiceGroup;
import com.telsario.pay.HttpMethod;

/**
 * 找老师：按城市、年级、学科和排序分页加载老师列表
 */
public class FindTchRequest extends TeacherPageParser {
	/**
	 * Replaced by each loadPage; only the latest caller hears the reply.
	 */
	private FindTchPageCallback callback = null;

	/**
	 * @param city      city name (the callers URL-encode it), or "" for every city
	 * @param gradeId   grade id, or "" for all
	 * @param subjectId subject id, or "" for all
	 * @param order     "answer", "hits", "comment", or "" for online teachers first
	 */
	public void loadPage(String city, String gradeId, String subjectId, String order,
			String pageIndex, String pageSize, FindTchPageCallback callback, boolean available) {
		// Empty filters are still sent, as the empty value that means all.
		Map params = new HashMap();
		params.put("city", city);
		params.put("GradeID", gradeId);
		params.put("SubjectID", subjectId);
		params.put("order", order);
		params.put("pageindex", pageIndex);
		params.put("pagesize", pageSize);
		this.callback = callback;
		sendRequest("http://edu-api.example/Student/Teacher/List.aspx", params, HttpMethod.GET, available);
	}

	@Override
	public void onResponse(String response, boolean failed) {
		ChoiceGroup page = null;
		if (response != null && !"".equals(response) && !failed) {
			try {
				page = parseTeachers(response);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// failed reflects only the transport; a parse error gives page null with failed false.
		callback.onFindTchPage(page, failed);
	}
}
