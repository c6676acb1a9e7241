package com.telsario.edu.stu.net.api;

import java.util.HashMap;
import java.util.Map;

import com.telsario.edu.stu.data.ChoiceGroup;
import com.telsario.edu.stu.data.TeacherPage;
import com.telsario.edu.stu.network.api.TeacherPageParser;
import com.telsario.pay.HttpMethod;

/**
 * 按学科筛选老师
 */
public class TeacherListRequest extends TeacherPageParser {
	private TeacherPageListener callback = null;

	/**
	 * @param city      city name (URL-encoded by the caller), or null for every city
	 * @param subject   the subject's name
	 * @param subjectId the subject's id; used before the name when it is known
	 * @param filter    "online", or a sort order: "answer", "hits", "comment"; "" for all
	 */
	public void load(String city, String subject, String subjectId, String filter,
			String pageIndex, String pageSize, TeacherPageListener callback, boolean available) {
		Map params = new HashMap();
		// A null city is put as is; HashMap takes null values.
		params.put("city", city);
		params.put("subject", subject);
		params.put("SubjectID", subjectId);
		params.put("filter", filter);
		params.put("pageindex", pageIndex);
		params.put("pagesize", pageSize);
		this.callback = callback;
		sendRequest("http://edu-api.example/Student/Teacher/FilterList.aspx", params, HttpMethod.GET, available);
	}

	@Override
	public void onResponse(String response, boolean failed) {
		TeacherPage page = null;
		if (response != null && !"".equals(response) && !failed) {
			try {
				// The teacher reply is parsed as a ChoiceGroup: its level carries the page and its
				// mode the page count.
				ChoiceGroup group = parseTeachers(response);
				if (group != null) {
					page = new TeacherPage();
					page.setPage(group.getLevel());
					page.setPageCount(group.getMode());
					page.setItems(group.getItems());
				}
			} catch (Exception e) {
				// A parse error gives a null page but keeps failed as it came.
				e.printStackTrace();
			}
		}
		callback.onTeacherPage(page, failed);
	}
}
