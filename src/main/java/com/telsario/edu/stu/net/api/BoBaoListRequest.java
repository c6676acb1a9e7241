/*
 * Requests one page of news by page index and size. It maps each parsed item's tag map to a
 * BoBaoItem in the same PageInfo and passes the page to the listener. The listener is held in a
 * field, so a later request replaces it.
 */
package com.telsario.edu.stu.net.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.telsario.edu.stu.data.BoBaoItem;
import com.telsario.edu.stu.data.PageInfo;
import com.telsario.pay.HttpMethod;

/**
 * 播报列表
 */
public class BoBaoListRequest extends ListParser {
	private BoBaoListListener callback = null;

	public void request(String pageIndex, String pageSize, BoBaoListListener callback,
			boolean available) {
		Map params = new HashMap();
		params.put("pageindex", pageIndex);
		params.put("pagesize", pageSize);
		this.callback = callback;
		sendRequest("http://edu-api.example/Student/News/List.aspx", params, HttpMethod.GET, available);
	}

	@Override
	public void onResponse(String response, boolean failed) {
		PageInfo page = null;
		// Null, empty or failed replies skip parsing and reach the listener as a null page. A
		// parse error or a ret_code other than "1" also gives null.
		if (response != null && !"".equals(response) && !failed) {
			try {
				page = parseList(response);
				if (page != null) {
					List items = new ArrayList();
					for (Object row : page.getItems()) {
						Map tags = (Map) row;
						BoBaoItem item = new BoBaoItem();
						item.setId(text(tags, "id"));
						item.setTitle(text(tags, "title"));
						item.setSummary(text(tags, "summary"));
						item.setLink(text(tags, "link"));
						item.setTime(text(tags, "addtime"));
						items.add(item);
					}
					page.setItems(items);
				}
			} catch (Exception e) {
				e.printStackTrace();
				page = null;
			}
		}
		callback.onBoBaoList(page, failed);
	}
}
