/*
 * Reads the paged comment list from one address into a single PageProgress: for one question here,
 * or for one user in CommentListRequest. loadComments stores the listener and sends a GET.
 * BaseRequest's onResponse calls onResult on the UI thread, which parses into the comments field
 * and hands that same object to the listener.
 */
package com.telsario.edu.stu.network.api;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.telsario.edu.stu.data.Credentials;
import com.telsario.edu.stu.data.PageProgress;
import com.telsario.edu.stu.data.ScoreItem;
import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

/**
 * The comments (ratings) on answers: those of one question, or, through CommentListRequest, those a
 * user wrote. The list tag carries the count, the page and the page count, as the talk list does.
 */
public class CommentLoader extends BaseRequest {
	protected static final String COMMENT_LIST_URL = "http://edu-api.example/Student/Comment/List.aspx";

	private CommentListListener listener = null;

	/**
	 * One object per instance, filled in place by every parse and handed to the callbacks. Values
	 * from an earlier reply stay unless the new reply sets them again.
	 */
	protected PageProgress comments = new PageProgress();

	protected void parseComments(String response) throws IOException,
			XmlPullParserException {
		ByteArrayInputStream is = new ByteArrayInputStream(response.getBytes("UTF-8"));
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		Credentials org = null;
		List items = null;
		ScoreItem item = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String name = parser.getName();
				// ret_code and ret_message are stored only after a ret_result tag has created org;
				// any that come before it are skipped.
				if ("ret_result".equals(name)) {
					org = new Credentials();
					comments.setOrg(org);
				} else if ("ret_code".equals(name)) {
					if (org != null) {
						org.setAccount(parser.nextText());
					}
				} else if ("ret_message".equals(name)) {
					if (org != null) {
						org.setPassword(parser.nextText());
					}
				} else if ("list".equals(name)) {
					// The first three attributes are read by position, not by name. A list tag
					// with fewer than three attributes, or with a value that is not an integer,
					// makes the parse throw.
					comments.setPage(Integer.parseInt(parser.getAttributeValue(0)));
					comments.setPageSize(Integer.parseInt(parser.getAttributeValue(1)));
					comments.setTotal(Integer.parseInt(parser.getAttributeValue(2)));
					items = new ArrayList();
					comments.setItems(items);
				} else if ("item".equals(name)) {
					// An item that comes before any list tag is still filled but not kept, because
					// items is then null.
					item = new ScoreItem();
					if (items != null) {
						items.add(item);
					}
				} else if (item != null) {
					if ("questionid".equals(name)) {
						item.setType(parser.nextText());
					} else if ("nickname".equals(name)) {
						item.setName(parser.nextText());
					} else if ("icon".equals(name)) {
						item.setCode(parser.nextText());
					} else if ("score".equals(name)) {
						// An empty or non-numeric score throws NumberFormatException and ends the
						// parse.
						item.setScore(Float.parseFloat(parser.nextText()));
					} else if ("message".equals(name)) {
						item.setRemark(parser.nextText());
					} else if ("addtime".equals(name)) {
						item.setTime(parser.nextText());
					}
				}
			}
			eventType = parser.next();
		}
		is.close();
	}

	/**
	 * All comments on one question.
	 */
	public void loadComments(String questionId, CommentListListener listener, boolean available) {
		Map params = new HashMap();
		params.put("QuestionID", questionId);
		this.listener = listener;
		sendRequest(COMMENT_LIST_URL, params, HttpMethod.GET, available);
	}

	@Override
	public void onResult(String response, boolean failed) {
		if (response == null || "".equals(response) || failed) {
			listener.onCommentList(null, failed);
			return;
		}
		try {
			parseComments(response);
		} catch (Exception e) {
			// The error is only logged. The listener still gets comments, filled as far as parsing
			// got, with failed false.
			e.printStackTrace();
		}
		listener.onCommentList(comments, failed);
	}
}
