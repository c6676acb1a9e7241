/*
 * Fetches one page of a user's comments by user name, page index and page size from the shared
 * comment list address. It reuses CommentLoader's parsing and its comments object.
 */
package com.telsario.edu.stu.net.request;

import java.util.HashMap;
import java.util.Map;

import com.telsario.edu.stu.network.api.CommentCallback2;
import com.telsario.edu.stu.network.api.CommentLoader;
import com.telsario.pay.HttpMethod;

/**
 * One page of the comments a user wrote, from the same list as the comments of a question.
 */
public class CommentListRequest extends CommentLoader {
	private CommentCallback2 callback = null;

	public void loadComments(String userName, String pageIndex, String pageSize,
			CommentCallback2 callback, boolean available) {
		Map params = new HashMap();
		params.put("un", userName);
		params.put("pageindex", pageIndex);
		params.put("pagesize", pageSize);
		this.callback = callback;
		sendRequest(COMMENT_LIST_URL, params, HttpMethod.GET, available);
	}

	@Override
	public void onResult(String response, boolean failed) {
		if (response == null || "".equals(response) || failed) {
			callback.onCommentsLoaded(null, failed);
			return;
		}
		try {
			// A parse error is only logged. The callback still gets the shared comments object,
			// filled as far as parsing got, with failed false.
			parseComments(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		callback.onCommentsLoaded(comments, failed);
	}
}
