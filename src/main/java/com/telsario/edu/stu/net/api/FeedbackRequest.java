/*
 * Fetches the replies to one feedback of a user. The listener gets a list of FeedbackItem rows
 * carrying only content and time. It gets null when the reply failed, was empty, could not be
 * parsed or had a ret_code other than "1".
 */
package com.telsario.edu.stu.net.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.telsario.edu.stu.data.FeedbackItem;
import com.telsario.edu.stu.data.PageInfo;
import com.telsario.pay.HttpMethod;

/**
 * 反馈详情：对一条反馈的回复
 */
public class FeedbackRequest extends ListParser {
	private FeedbackDetailListener callback = null;

	public void request(String userId, String feedbackId, FeedbackDetailListener callback,
			boolean available) {
		Map params = new HashMap();
		params.put("userid", userId);
		params.put("id", feedbackId);
		this.callback = callback;
		sendRequest("http://edu-api.example/Student/Feedback/Detail.aspx", params, HttpMethod.GET, available);
	}

	@Override
	public void onResponse(String response, boolean failed) {
		List replies = null;
		if (response != null && !"".equals(response) && !failed) {
			try {
				PageInfo page = parseList(response);
				if (page != null) {
					// A successful reply with no item tags gives an empty list, not null, so the
					// listener can tell "no replies yet" from a failure.
					replies = new ArrayList();
					for (Object row : page.getItems()) {
						FeedbackItem reply = new FeedbackItem();
						reply.setContent(text((Map) row, "content"));
						reply.setTime(text((Map) row, "addtime"));
						replies.add(reply);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				replies = null;
			}
		}
		callback.onFeedbackReplies(replies, failed);
	}
}
