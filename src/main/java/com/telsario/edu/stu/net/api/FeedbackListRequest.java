/*
 * Fetches one page of a user's feedback and parses it with ListParser. It copies the paging
 * numbers and each item's tags into a FeedbackPage of FeedbackItem rows for the listener. A null,
 * empty, failed, unparsable or non-"1" reply reaches the listener as null.
 */
package com.telsario.edu.stu.net.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.telsario.edu.stu.data.FeedbackItem;
import com.telsario.edu.stu.data.FeedbackPage;
import com.telsario.edu.stu.data.PageInfo;
import com.telsario.pay.HttpMethod;

/**
 * 我的反馈列表
 */
public class FeedbackListRequest extends ListParser {
	private FeedbackListListener callback = null;

	public void request(String userId, String pageIndex, String pageSize,
			FeedbackListListener callback, boolean available) {
		Map params = new HashMap();
		params.put("userid", userId);
		params.put("pageindex", pageIndex);
		params.put("pagesize", pageSize);
		this.callback = callback;
		sendRequest("http://edu-api.example/Student/Feedback/List.aspx", params, HttpMethod.GET, available);
	}

	@Override
	public void onResponse(String response, boolean failed) {
		FeedbackPage result = null;
		if (response != null && !"".equals(response) && !failed) {
			try {
				PageInfo page = parseList(response);
				if (page != null) {
					result = new FeedbackPage();
					result.setCurrentPage(page.getCurrentPage());
					result.setTotalPages(page.getTotalPages());
					result.setTotalCount(page.getTotalCount());
					List items = new ArrayList();
					for (Object row : page.getItems()) {
						Map tags = (Map) row;
						FeedbackItem item = new FeedbackItem();
						item.setId(text(tags, "id"));
						item.setTitle(text(tags, "title"));
						item.setContent(text(tags, "content"));
						item.setImageUrl(text(tags, "image"));
						item.setTime(text(tags, "addtime"));
						// Prefixing "0" makes a missing tag parse as 0, and turns "5" into "05",
						// which is 5. A non-numeric count throws and makes the whole page null.
						item.setReplyCount(Integer.parseInt("0" + text(tags, "replycount")));
						items.add(item);
					}
					result.setItems(items);
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}
		}
		// Always called with the original failed flag, even when the page is null because parsing
		// failed.
		callback.onFeedbackList(result, failed);
	}
}
